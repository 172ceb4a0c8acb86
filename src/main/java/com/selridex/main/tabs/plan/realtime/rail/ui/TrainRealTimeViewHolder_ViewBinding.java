/*
 * Assigns the 16 view fields of a TrainRealTimeViewHolder by id from the row's view tree, and
 * nulls every one on unbind. container, separator and containerCountDownMinutes are looked up as
 * plain Views with findRequiredView. Every other field goes through findRequiredViewAsType, which
 * also checks the view's class. A lookup fails when its id is absent, and the quoted field name in
 * the third argument tells which field failed.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

/**
 * The real time view holder binding
 */

public class TrainRealTimeViewHolder_ViewBinding implements Unbinder {
    private TrainRealTimeViewHolder target;

    /**
     * Lookups run in declaration order, so the first missing id stops the constructor and the
     * error names that field.
     */
    public TrainRealTimeViewHolder_ViewBinding(TrainRealTimeViewHolder target, View source) {
        this.target = target;

        // The adapter sets the row click listener on this view, so every row layout needs this id.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.scheduledDepartureView = Utils.findRequiredViewAsType(source,
                R.id.scheduledDepartureTime, "field 'scheduledDepartureView'", TextView.class);
        target.destinationView = Utils.findRequiredViewAsType(source,
                R.id.destination, "field 'destinationView'", TextView.class);
        target.operatorName = Utils.findRequiredViewAsType(source,
                R.id.operatorNameRealTime, "field 'operatorName'", TextView.class);
        target.imageLogo = Utils.findRequiredViewAsType(source,
                R.id.imageOperatorNameRealTime, "field 'imageLogo'", ImageView.class);
        target.expectedDepartureView = Utils.findRequiredViewAsType(source,
                R.id.expectedDepartureTime, "field 'expectedDepartureView'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source,
                R.id.status, "field 'statusView'", TextView.class);
        target.platformView = Utils.findRequiredViewAsType(source, R.id.platform,
                "field 'platformView'", TextView.class);
        // Only visibility is changed on the separator, so a plain View lookup is enough.
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
        target.containerCountDownMinutes = Utils.findRequiredView(source,
                R.id.containerCountdownMinutes, "field 'containerCountDownMinutes'");
        target.countDownIcon = Utils.findRequiredViewAsType(source,
                R.id.countDownIcon, "field 'countDownIcon'", ImageView.class);
        target.countdownMinutes = Utils.findRequiredViewAsType(source,
                R.id.countDownMinutes, "field 'countdownMinutes'", TextView.class);
        target.arrivalStatus = Utils.findRequiredViewAsType(source,
                R.id.arrivalStatus, "field 'arrivalStatus'", TextView.class);
        target.minutes = Utils.findRequiredViewAsType(source,
                R.id.realtime_minutes, "field 'minutes'", TextView.class);
        target.changes = Utils.findRequiredViewAsType(source, R.id.changes,
                "field 'changes'", TextView.class);
        // Typed as ViewGroup, so any container view with this id passes the check.
        target.statusContainer = Utils.findRequiredViewAsType(source,
                R.id.statusContainer, "field 'statusContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        TrainRealTimeViewHolder target = this.target;
        // The first unbind nulls target, so a repeat call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, bind must not run on this holder again, since every update
        // step dereferences them.
        target.container = null;
        target.scheduledDepartureView = null;
        target.destinationView = null;
        target.operatorName = null;
        target.imageLogo = null;
        target.expectedDepartureView = null;
        target.statusView = null;
        target.platformView = null;
        target.separator = null;
        target.containerCountDownMinutes = null;
        target.countDownIcon = null;
        target.countdownMinutes = null;
        target.arrivalStatus = null;
        target.minutes = null;
        target.changes = null;
        target.statusContainer = null;
    }
}

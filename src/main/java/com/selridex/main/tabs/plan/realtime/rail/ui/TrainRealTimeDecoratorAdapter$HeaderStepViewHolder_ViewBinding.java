/*
 * Binds the header view holder's alertView from the inflated row and clears it on unbind. The
 * constructor lookup throws, naming the field, if the layout lacks that id. unbind may run only
 * once, because a second call finds the target already cleared and throws.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.app.ui.alert.AlertView;

public class TrainRealTimeDecoratorAdapter$HeaderStepViewHolder_ViewBinding implements Unbinder {
    private TrainRealTimeDecoratorAdapter.HeaderStepViewHolder target;

    public TrainRealTimeDecoratorAdapter$HeaderStepViewHolder_ViewBinding(TrainRealTimeDecoratorAdapter.HeaderStepViewHolder target, View source) {
        this.target = target;

        target.alertView = Utils.findRequiredViewAsType(source, R.id.alertView, "field 'alertView'", AlertView.class);
    }

    @Override
    public void unbind() {
        TrainRealTimeDecoratorAdapter.HeaderStepViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alertView = null;
    }
}

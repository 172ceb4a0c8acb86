/*
 * Binds the departures view's flipper field from the inflated layout and nulls it on unbind. The
 * constructor throws, naming the field, if the id is missing or the view is not a
 * TrainRealTimeViewFlipper. A second unbind throws because the target has already been cleared.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TrainRealTimeDeparturesView_ViewBinding implements Unbinder {
    private TrainRealTimeDeparturesView target;

    public TrainRealTimeDeparturesView_ViewBinding(TrainRealTimeDeparturesView target, View source) {
        this.target = target;
        target.mDeparturesView = Utils.findRequiredViewAsType(source, R.id.departuresView,
                "field 'mDeparturesView'", TrainRealTimeViewFlipper.class);
    }

    @Override
    public void unbind() {
        TrainRealTimeDeparturesView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeparturesView = null;
    }
}

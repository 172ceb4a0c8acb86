/*
 * Connects RecentDepartureBoardViewHolder's fields to the views in its row layout and later
 * releases them. ButterKnife.bind in the holder's constructor leads here, and this constructor
 * resolves each view by id into the holder's fields. unbind nulls those same fields so the holder
 * no longer references the views.
 */
package com.selridex.main.tabs.livetimes.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class RecentDepartureBoardViewHolder_ViewBinding implements Unbinder {
    private RecentDepartureBoardViewHolder target;

    public RecentDepartureBoardViewHolder_ViewBinding(RecentDepartureBoardViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is not found under source.
        // The typed variant also casts the view to the given class.
        target.mDepartureBoardContainer = Utils.findRequiredView(source, R.id.departureBoardContainer, "field 'mDepartureBoardContainer'");
        target.mDepartureIconView = Utils.findRequiredViewAsType(source, R.id.departureIconView, "field 'mDepartureIconView'", ImageView.class);
        target.mDepartureStationName = Utils.findRequiredViewAsType(source, R.id.departureStationName, "field 'mDepartureStationName'", TextView.class);
        target.mArrivalStationName = Utils.findRequiredViewAsType(source, R.id.arrivalStationName, "field 'mArrivalStationName'", TextView.class);
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    }

    @Override
    public void unbind() {
        RecentDepartureBoardViewHolder target = this.target;
        // target doubles as a used-once flag, so a second unbind call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDepartureBoardContainer = null;
        target.mDepartureIconView = null;
        target.mDepartureStationName = null;
        target.mArrivalStationName = null;
        target.separator = null;
    }
}

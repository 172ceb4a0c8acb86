/*
 * Fills a LocationViewHolder's three view fields from its item view, and clears them again in
 * unbind.
 */
package com.selridex.main.tabs.plan.routeresults.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.plan.common.ui.RouteSummaryView;

public class RoutesAdapter$LocationViewHolder_ViewBinding implements Unbinder {

    private RoutesAdapter.LocationViewHolder target;

    public RoutesAdapter$LocationViewHolder_ViewBinding(final RoutesAdapter.LocationViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the item layout lacks the id. The summary view must also cast to
        // RouteSummaryView.
        target.routeSummaryContainer = Utils.findRequiredView(source, R.id.routeSummaryContainer, "field 'routeSummaryContainer'");
        target.busReplacementMessageContainer = Utils.findRequiredView(source, R.id.busReplacementMessageContainer, "field 'busReplacementMessageContainer'");
        target.routeSummaryView = Utils.findRequiredViewAsType(source, R.id.routeSummaryView, "field 'routeSummaryView'", RouteSummaryView.class);
    }

    @Override
    public void unbind() {
        RoutesAdapter.LocationViewHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.routeSummaryContainer = null;
        target.busReplacementMessageContainer = null;
        target.routeSummaryView = null;
    }
}

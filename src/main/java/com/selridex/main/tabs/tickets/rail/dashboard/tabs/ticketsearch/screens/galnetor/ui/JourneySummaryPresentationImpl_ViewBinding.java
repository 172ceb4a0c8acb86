/*
 * Fills and clears the two view fields of JourneySummaryPresentationImpl; ButterKnife.bind creates
 * it with the target and the source view.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class JourneySummaryPresentationImpl_ViewBinding implements Unbinder {

    private JourneySummaryPresentationImpl target;

    public JourneySummaryPresentationImpl_ViewBinding(JourneySummaryPresentationImpl target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type.
        target.mJourneySummaryToolbar = Utils.findRequiredViewAsType(source, R.id.galneTorToolbar, "field 'mJourneySummaryToolbar'", Toolbar.class);
        target.mJourneySummaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.galneTorRecyclerView, "field 'mJourneySummaryRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JourneySummaryPresentationImpl target = this.target;
        // The target is nulled right after this check, so a second unbind() fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJourneySummaryToolbar = null;
        target.mJourneySummaryRecyclerView = null;
    }
}

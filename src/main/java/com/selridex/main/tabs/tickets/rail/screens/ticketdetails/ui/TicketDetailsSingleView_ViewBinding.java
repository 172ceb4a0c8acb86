/*
 * Binds and releases the departuresView field of TicketDetailsSingleView. The constructor looks
 * the view up in source and assigns it, and unbind clears it.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TicketDetailsSingleView_ViewBinding implements Unbinder {
    private TicketDetailsSingleView target;

    public TicketDetailsSingleView_ViewBinding(TicketDetailsSingleView target, View source) {
        this.target = target;

        target.mDeparturesView = Utils.findRequiredViewAsType(source, R.id.departuresView, "field 'mDeparturesView'", TicketDetailsViewFlipper.class);
    }

    @Override
    public void unbind() {
        TicketDetailsSingleView target = this.target;
        // Nulling target first makes a second unbind throw instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeparturesView = null;
    }
}

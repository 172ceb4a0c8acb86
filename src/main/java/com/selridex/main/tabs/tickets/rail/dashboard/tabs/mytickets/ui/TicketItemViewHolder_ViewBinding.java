/*
 * Wires a TicketItemViewHolder's view fields to its row layout and clears them on unbind. The
 * constructor assigns seven typed fields, then two view lists built from the same ids, so the
 * lists hold the very views the fields point to. Unbind nulls all nine and drops its own target,
 * so it can run only once.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TicketItemViewHolder_ViewBinding implements Unbinder {
    private TicketItemViewHolder target;

    public TicketItemViewHolder_ViewBinding(TicketItemViewHolder target, View source) {
        this.target = target;

        // Each lookup fails immediately when the id is missing or the view has another type, so a
        // layout mismatch shows up at bind time.
        target.ticketIcon = Utils.findRequiredViewAsType(source, R.id.ticketIcon, "field 'ticketIcon'", ImageView.class);
        target.ticketType = Utils.findRequiredViewAsType(source, R.id.ticketType, "field 'ticketType'", TextView.class);
        target.ticketOrigin = Utils.findRequiredViewAsType(source, R.id.ticketOrigin, "field 'ticketOrigin'", TextView.class);
        target.ticketDestination = Utils.findRequiredViewAsType(source, R.id.ticketDestination, "field 'ticketDestination'", TextView.class);
        target.ticketDate = Utils.findRequiredViewAsType(source, R.id.ticketDate, "field 'ticketDate'", TextView.class);
        target.ticketOrderStatus = Utils.findRequiredViewAsType(source, R.id.ticketOrderStatus, "field 'ticketOrderStatus'", TextView.class);
        target.ticketBookingReference = Utils.findRequiredViewAsType(source, R.id.ticketBookingReference, "field 'ticketBookingReference'", TextView.class);
        // Same eight views and order as the lists the other ticket rows build by hand. Every entry
        // is a required lookup that throws rather than returning null, so the null filter drops
        // nothing here.
        target.viewsForOpacityExpired = Utils.listFilteringNull(
            Utils.findRequiredView(source, R.id.ticketDate, "field 'viewsForOpacityExpired'"),
            Utils.findRequiredView(source, R.id.ticketType, "field 'viewsForOpacityExpired'"),
            Utils.findRequiredView(source, R.id.ticketOrigin, "field 'viewsForOpacityExpired'"),
            Utils.findRequiredView(source, R.id.ticketDestination, "field 'viewsForOpacityExpired'"),
            Utils.findRequiredView(source, R.id.ticketIconContainer, "field 'viewsForOpacityExpired'"),
            Utils.findRequiredView(source, R.id.ticketOrderStatus, "field 'viewsForOpacityExpired'"),
            Utils.findRequiredView(source, R.id.ticketIcon, "field 'viewsForOpacityExpired'"),
            Utils.findRequiredView(source, R.id.ticketBookingReference, "field 'viewsForOpacityExpired'"));
        // These two labels are also members of the list above, so both lists share them.
        target.viewsExcludedForOpacityWL = Utils.listFilteringNull(
            Utils.findRequiredView(source, R.id.ticketOrderStatus, "field 'viewsExcludedForOpacityWL'"),
            Utils.findRequiredView(source, R.id.ticketBookingReference, "field 'viewsExcludedForOpacityWL'"));
    }

    @Override
    public void unbind() {
        TicketItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call throws instead of nulling them again.
        this.target = null;

        target.ticketIcon = null;
        target.ticketType = null;
        target.ticketOrigin = null;
        target.ticketDestination = null;
        target.ticketDate = null;
        target.ticketOrderStatus = null;
        target.ticketBookingReference = null;
        target.viewsForOpacityExpired = null;
        target.viewsExcludedForOpacityWL = null;
    }
}

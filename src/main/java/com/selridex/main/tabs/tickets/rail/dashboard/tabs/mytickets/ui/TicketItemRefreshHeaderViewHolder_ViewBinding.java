/*
 * Attaches the refresh header's title view to its holder's field, and detaches it again on unbind.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TicketItemRefreshHeaderViewHolder_ViewBinding implements Unbinder {
    private TicketItemRefreshHeaderViewHolder target;

    public TicketItemRefreshHeaderViewHolder_ViewBinding(TicketItemRefreshHeaderViewHolder target, View source) {
        this.target = target;

        // Fails at once if the layout lacks refreshHeaderTitle or that view is not a TextView.
        target.refreshHeaderTitle = Utils.findRequiredViewAsType(source, R.id.refreshHeaderTitle, "field 'refreshHeaderTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TicketItemRefreshHeaderViewHolder target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshHeaderTitle = null;
    }
}

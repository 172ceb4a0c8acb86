/*
 * Binds the title and content TextViews of a TicketDetailsSeasonAdapter detail row, built from the
 * season detail layout, and clears them on unbind. Both lookups are required, so that layout must
 * hold both ids or construction throws.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TicketDetailsSeasonAdapter$TicketDetailViewHolder_ViewBinding implements Unbinder {
  private TicketDetailsSeasonAdapter.TicketDetailViewHolder target;

  public TicketDetailsSeasonAdapter$TicketDetailViewHolder_ViewBinding(
      TicketDetailsSeasonAdapter.TicketDetailViewHolder target, View source) {
    this.target = target;

    target.ticketDetailTitle = Utils.findRequiredViewAsType(source, R.id.ticketDetailTitle, "field 'ticketDetailTitle'", TextView.class);
    target.ticketDetailContent = Utils.findRequiredViewAsType(source, R.id.ticketDetailContent, "field 'ticketDetailContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketDetailsSeasonAdapter.TicketDetailViewHolder target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketDetailTitle = null;
    target.ticketDetailContent = null;
  }
}

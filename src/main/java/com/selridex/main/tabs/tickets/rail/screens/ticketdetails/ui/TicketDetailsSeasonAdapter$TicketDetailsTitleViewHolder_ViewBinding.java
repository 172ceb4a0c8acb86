/*
 * Binds the header TextView of a TicketDetailsSeasonAdapter title row, built from the season
 * header layout, and releases it on unbind; the lookup is required and type-checked.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TicketDetailsSeasonAdapter$TicketDetailsTitleViewHolder_ViewBinding implements Unbinder {
  private TicketDetailsSeasonAdapter.TicketDetailsTitleViewHolder target;

  public TicketDetailsSeasonAdapter$TicketDetailsTitleViewHolder_ViewBinding(
      TicketDetailsSeasonAdapter.TicketDetailsTitleViewHolder target, View source) {
    this.target = target;

    target.ticketDetailsTitle = Utils.findRequiredViewAsType(source, R.id.ticketDetailsTitle, "field 'ticketDetailsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketDetailsSeasonAdapter.TicketDetailsTitleViewHolder target = this.target;
    // Throws on a repeated unbind, since this.target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketDetailsTitle = null;
  }
}

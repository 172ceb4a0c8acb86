/*
 * Binds the toolbar and details container of TicketDetailsPresentationImpl from the activity's
 * decor view and nulls both on unbind. These are required lookups, so a missing id or a wrong view
 * type throws.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TicketDetailsPresentationImpl_ViewBinding implements Unbinder {
  private TicketDetailsPresentationImpl target;

  public TicketDetailsPresentationImpl_ViewBinding(TicketDetailsPresentationImpl target,
      View source) {
    this.target = target;

    target.mTicketDetailsToolbar = Utils.findRequiredViewAsType(source, R.id.ticketDetailsToolbar, "field 'mTicketDetailsToolbar'", Toolbar.class);
    target.mTicketDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ticketDetailsContainer, "field 'mTicketDetailsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TicketDetailsPresentationImpl target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketDetailsToolbar = null;
    target.mTicketDetailsContainer = null;
  }
}

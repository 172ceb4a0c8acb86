/*
 * Binds the header text view of a saved-station header holder from a given view, failing when that
 * view is absent, and clears it again on unbind.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class SavedStationSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private SavedStationSection.HeaderViewHolder target;

  public SavedStationSection$HeaderViewHolder_ViewBinding(
      SavedStationSection.HeaderViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    SavedStationSection.HeaderViewHolder target = this.target;
    // A second unbind throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}

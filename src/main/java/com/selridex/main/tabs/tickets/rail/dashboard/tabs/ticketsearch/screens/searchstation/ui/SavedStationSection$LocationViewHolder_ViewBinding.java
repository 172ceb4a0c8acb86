/*
 * Looks up the row container, station name and station code views for a saved-station row holder
 * and writes them into its fields; unbind nulls them again.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class SavedStationSection$LocationViewHolder_ViewBinding implements Unbinder {
  private SavedStationSection.LocationViewHolder target;

  public SavedStationSection$LocationViewHolder_ViewBinding(
      SavedStationSection.LocationViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails when an id is missing from the row layout, so the layout must contain
    // all three views.
    target.locationContainer = Utils.findRequiredView(source, R.id.locationLayout, "field 'locationContainer'");
    target.stationName = Utils.findRequiredViewAsType(source, R.id.stationNameTextView, "field 'stationName'", TextView.class);
    target.stationCode = Utils.findRequiredViewAsType(source, R.id.stationCodeTextView, "field 'stationCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SavedStationSection.LocationViewHolder target = this.target;
    // Unbind works only once: the target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationContainer = null;
    target.stationName = null;
    target.stationCode = null;
  }
}

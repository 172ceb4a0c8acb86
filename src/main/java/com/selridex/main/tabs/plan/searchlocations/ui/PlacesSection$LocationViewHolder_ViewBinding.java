/*
 * Looks up the location row's container view and name text view by id when built, stores them in
 * the holder, and nulls both on unbind.
 */
package com.selridex.main.tabs.plan.searchlocations.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class PlacesSection$LocationViewHolder_ViewBinding implements Unbinder {
  private PlacesSection.LocationViewHolder target;

  public PlacesSection$LocationViewHolder_ViewBinding(PlacesSection.LocationViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from the view, so both views must exist in the
    // row layout.
    target.locationContainer = Utils.findRequiredView(source, R.id.locationLayout, "field 'locationContainer'");
    target.locationName = Utils.findRequiredViewAsType(source, R.id.locationNameTextView, "field 'locationName'", TextView.class);
  }

  @Override
  public void unbind() {
    PlacesSection.LocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationContainer = null;
    target.locationName = null;
  }
}

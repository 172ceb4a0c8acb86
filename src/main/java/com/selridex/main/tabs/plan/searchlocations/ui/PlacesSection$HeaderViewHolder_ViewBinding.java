/*
 * Sets the header holder's header field to the headerTextView found in the given view when built,
 * and releases it on unbind.
 */
package com.selridex.main.tabs.plan.searchlocations.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class PlacesSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private PlacesSection.HeaderViewHolder target;

  public PlacesSection$HeaderViewHolder_ViewBinding(PlacesSection.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    PlacesSection.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first one clears target before nulling the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}

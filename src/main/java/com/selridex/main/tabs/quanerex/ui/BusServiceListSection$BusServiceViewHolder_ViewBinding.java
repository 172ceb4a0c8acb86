/*
 * Fills the four view fields of a BusServiceListSection.BusServiceViewHolder from its row view and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class from
 * the holder's nested class name, which is why the name contains a dollar sign. Each lookup throws
 * if the row layout lacks the id or the view has another type.
 */
package com.selridex.main.tabs.quanerex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class BusServiceListSection$BusServiceViewHolder_ViewBinding implements Unbinder {
  private BusServiceListSection.BusServiceViewHolder target;

  public BusServiceListSection$BusServiceViewHolder_ViewBinding(
      BusServiceListSection.BusServiceViewHolder target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredView(source, R.id.containerLayout, "field 'containerLayout'");
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    target.firstBusLogo = Utils.findRequiredViewAsType(source, R.id.firstBusLogo, "field 'firstBusLogo'", ImageView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
  }

  @Override
  public void unbind() {
    BusServiceListSection.BusServiceViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.lineText = null;
    target.firstBusLogo = null;
    target.descriptionText = null;
  }
}

/*
 * Binds the container and header text views of a BusServiceListSection.HeaderViewHolder by id and
 * sets them to null on unbind. The header field is read from the headerTextView id, so the header
 * layout must contain that id or the lookup throws.
 */
package com.selridex.main.tabs.quanerex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class BusServiceListSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private BusServiceListSection.HeaderViewHolder target;

  public BusServiceListSection$HeaderViewHolder_ViewBinding(
      BusServiceListSection.HeaderViewHolder target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredView(source, R.id.containerLayout, "field 'containerLayout'");
    target.header = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    BusServiceListSection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.header = null;
  }
}

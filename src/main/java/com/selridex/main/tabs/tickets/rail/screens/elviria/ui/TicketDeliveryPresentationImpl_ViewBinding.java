/*
 * Looks up five views in an inflated layout, assigns them to fields of a
 * TicketDeliveryPresentationImpl, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails when the
 * binding is constructed.
 */
package com.selridex.main.tabs.tickets.rail.screens.elviria.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public final class TicketDeliveryPresentationImpl_ViewBinding implements Unbinder {
  private TicketDeliveryPresentationImpl target;

  public TicketDeliveryPresentationImpl_ViewBinding(TicketDeliveryPresentationImpl target,
      View source) {
    this.target = target;

    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'mErrorText'", TextView.class);
    target.smartCardDeliveryContainer = Utils.findRequiredViewAsType(source, R.id.smartCardDeliveryTicketContainer, "field 'smartCardDeliveryContainer'", LinearLayout.class);
    target.rvElviRia = Utils.findRequiredViewAsType(source, R.id.rvElviRia, "field 'rvElviRia'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TicketDeliveryPresentationImpl target = this.target;
    // unbind may succeed only once per binding: target is nulled right after this check, so a
    // second call reaches the throw instead of touching the presentation again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the presentation's references to the bound view tree.
    target.mViewFlipper = null;
    target.mErrorText = null;
    target.smartCardDeliveryContainer = null;
    target.rvElviRia = null;
    target.swipeContainer = null;
  }
}

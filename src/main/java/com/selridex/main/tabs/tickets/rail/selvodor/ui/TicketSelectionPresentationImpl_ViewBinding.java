/*
 * Binds and unbinds the four view fields of TicketSelectionPresentationImpl: the constructor looks
 * each one up in source by id, and unbind sets them back to null once.
 */
package com.selridex.main.tabs.tickets.rail.selvodor.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public final class TicketSelectionPresentationImpl_ViewBinding implements Unbinder {
  private TicketSelectionPresentationImpl target;

  public TicketSelectionPresentationImpl_ViewBinding(TicketSelectionPresentationImpl target, View source) {
    this.target = target;
    // Each lookup fails with the quoted field name in its message if the id is absent from source
    // or the view is of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.selvoDorToolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'mErrorText'", TextView.class);
    target.mTicketSelectionCoordinator = Utils.findRequiredViewAsType(source, R.id.selvoDorCoordinator, "field 'mTicketSelectionCoordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    TicketSelectionPresentationImpl target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first makes any later unbind throw instead of clearing the fields again.
      this.target = null;
      target.mToolbar = null;
      target.mViewFlipper = null;
      target.mErrorText = null;
      target.mTicketSelectionCoordinator = null;
    }
  }
}

/*
 * Binds a BikeReservationPresentationImpl to its layout by filling the bicycle-spaces list, error
 * text and reserve button fields by id and routing button clicks to onReserveBikeSpaceClick.
 * unbind reverses this by nulling the fields and detaching the click listener, and it can run only
 * once.
 */
package com.selridex.main.tabs.tickets.rail.screens.vellatia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public final class BikeReservationPresentationImpl_ViewBinding implements Unbinder {
  private BikeReservationPresentationImpl target;

  /**
   * Kept only so unbind can clear the click listener from the same view.
   */
  private View reserveBikeSpaceView;

  public BikeReservationPresentationImpl_ViewBinding(final BikeReservationPresentationImpl target,
      View source) {
    this.target = target;

    View view;
    target.rvBicycleSpaces = Utils.findRequiredViewAsType(source, R.id.bicycleSpaces, "field 'rvBicycleSpaces'", RecyclerView.class);
    target.mBikeReservationError = Utils.findRequiredViewAsType(source, R.id.vellaTiaError, "field 'mBikeReservationError'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field and also kept for
    // removing the listener later; the description names both uses in a missing-view error.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'mReserveBikeSpace' and method 'onReserveBikeSpaceClick'");
    target.mReserveBikeSpace = Utils.castView(view, R.id.btnAction, "field 'mReserveBikeSpace'", AppCompatButton.class);
    reserveBikeSpaceView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so
    // rapid taps reach onReserveBikeSpaceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReserveBikeSpaceClick();
      }
    });
  }

  @Override
  public void unbind() {
    BikeReservationPresentationImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBicycleSpaces = null;
    target.mBikeReservationError = null;
    target.mReserveBikeSpace = null;

    // Detaching the listener drops the captured target, so the view no longer calls into it.
    reserveBikeSpaceView.setOnClickListener(null);
    reserveBikeSpaceView = null;
  }
}

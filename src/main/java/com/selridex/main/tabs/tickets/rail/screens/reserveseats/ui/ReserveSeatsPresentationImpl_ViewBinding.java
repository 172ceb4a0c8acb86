// Generated code from Butter Knife. Do not modify!
package com.selridex.main.tabs.tickets.rail.screens.reserveseats.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public final class ReserveSeatsPresentationImpl_ViewBinding implements Unbinder {
  private ReserveSeatsPresentationImpl target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target's btnAction
   * field has been cleared.
   */
  private View btnActionView;

  public ReserveSeatsPresentationImpl_ViewBinding(final ReserveSeatsPresentationImpl target,
      View source) {
    this.target = target;

    View view;
    target.mSeatReservationToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mSeatReservationToolbar'", Toolbar.class);
    target.rvSeatsAndExtras = Utils.findRequiredViewAsType(source, R.id.rvSeatsAndExtras, "field 'rvSeatsAndExtras'", RecyclerView.class);
    // Looked up once as a plain View because it serves both the btnAction field and the click
    // listener; the description names both uses for the error a missing id raises.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onConfirmSelectionClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", AppCompatButton.class);
    btnActionView = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // previous one, so a quick double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmSelectionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReserveSeatsPresentationImpl target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeatReservationToolbar = null;
    target.rvSeatsAndExtras = null;
    target.btnAction = null;

    // The listener holds the final target, so removing it stops a later click from reaching the
    // unbound screen.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}

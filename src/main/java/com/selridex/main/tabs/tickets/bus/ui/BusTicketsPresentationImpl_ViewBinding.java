/*
 * Binds BusTicketsPresentationImpl to a view tree: it looks up the toolbar and both buttons,
 * stores them in the target's fields and attaches listeners that call the target's click methods.
 * The button views are also kept here, so that unbind can detach those listeners after it clears
 * the target's fields.
 */
package com.selridex.main.tabs.tickets.bus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class BusTicketsPresentationImpl_ViewBinding implements Unbinder {
  private BusTicketsPresentationImpl target;

  /**
   * Kept so that unbind can remove the listener, since unbind clears the target's button fields
   * before it reaches the listeners.
   */
  private View ticketAppButtonView;

  private View googlePlayButtonView;

  public BusTicketsPresentationImpl_ViewBinding(final BusTicketsPresentationImpl target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Looked up first as a plain View and then cast; the description names both the field and the
    // method, so a missing view is reported against both.
    view = Utils.findRequiredView(source, R.id.ticketAppButton, "field 'mTicketAppButton' and method 'ticketAppButtonClicked'");
    target.mTicketAppButton = Utils.castView(view, R.id.ticketAppButton, "field 'mTicketAppButton'", Button.class);
    ticketAppButtonView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ticketAppButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlePlayButton, "field 'mGooglePlayButton' and method 'googlePlayButtonClicked'");
    target.mGooglePlayButton = Utils.castView(view, R.id.googlePlayButton, "field 'mGooglePlayButton'", ImageButton.class);
    googlePlayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googlePlayButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BusTicketsPresentationImpl target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTicketAppButton = null;
    target.mGooglePlayButton = null;

    // Detaches the listeners so the views no longer hold references to the target's handlers.
    ticketAppButtonView.setOnClickListener(null);
    ticketAppButtonView = null;
    googlePlayButtonView.setOnClickListener(null);
    googlePlayButtonView = null;
  }
}

/*
 * Connects a TvPresentationImpl to its inflated view: the constructor finds the action button,
 * stores it in the target and routes taps to onClick, and unbind undoes both.
 */
package com.selridex.main.tabs.tv.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TvPresentationImpl_ViewBinding implements Unbinder {
  private TvPresentationImpl target;

  private View actionButtonView;

  public TvPresentationImpl_ViewBinding(final TvPresentationImpl target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.action_button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.action_button, "field 'mButton'", Button.class);
    // Kept so unbind can still remove the click listener after the target's field has been
    // cleared.
    this.actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TvPresentationImpl target = this.target;
    // A second unbind call lands here, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.mButton = null;
      this.actionButtonView.setOnClickListener(null);
      this.actionButtonView = null;
    }
  }
}

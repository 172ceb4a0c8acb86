/*
 * Connects a WalkThroughFinalOnboardingViewHolder to its item view by filling its image, title,
 * body and button fields, and clears them on unbind. No click is wired here, because the holder
 * sets the button's listener itself in bind.
 */
package com.selridex.onboarding.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class WalkThroughFinalOnboardingViewHolder_ViewBinding implements Unbinder {
  private WalkThroughFinalOnboardingViewHolder target;

  /**
   * Looks up all four views when created. A layout
   * lacking any of them throws here.
   */
  public WalkThroughFinalOnboardingViewHolder_ViewBinding(WalkThroughFinalOnboardingViewHolder target, View source) {
    this.target = target;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    // Each typed lookup also throws if the view it finds is not of the given class.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", Button.class);
  }

  @Override
  public void unbind() {
    WalkThroughFinalOnboardingViewHolder target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.image = null;
      target.title = null;
      target.body = null;
      target.actionButton = null;
    }
  }
}

/*
 * Connects a WalkThroughOnboardingViewHolder to its item view. The constructor fills the image,
 * title and body fields and throws if any id is missing or has the wrong view class; unbind sets
 * the fields back to null.
 */
package com.selridex.onboarding.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class WalkThroughOnboardingViewHolder_ViewBinding implements Unbinder {
  private WalkThroughOnboardingViewHolder target;

  public WalkThroughOnboardingViewHolder_ViewBinding(WalkThroughOnboardingViewHolder target, View source) {
    this.target = target;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
  }

  @Override
  public void unbind() {
    WalkThroughOnboardingViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.image = null;
      target.title = null;
      target.body = null;
    }
  }
}

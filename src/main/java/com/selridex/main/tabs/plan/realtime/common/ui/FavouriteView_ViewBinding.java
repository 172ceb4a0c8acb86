/*
 * Binds the star ImageView of a FavouriteView from a root view and clears it again, implementing
 * ButterKnife's Unbinder. A missing or wrongly typed favouriteIndicatorIcon view makes binding
 * fail, and unbind may run only once.
 */
package com.selridex.main.tabs.plan.realtime.common.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class FavouriteView_ViewBinding implements Unbinder {
  private FavouriteView target;

  public FavouriteView_ViewBinding(
      FavouriteView target, View source) {
    this.target = target;

    target.mFavouriteIndicatorIcon = Utils.findRequiredViewAsType(source, R.id.favouriteIndicatorIcon, "field 'mFavouriteIndicatorIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavouriteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavouriteIndicatorIcon = null;
  }
}

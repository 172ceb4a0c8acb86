/*
 * Looks up the three views a category row needs and stores them on the ViewHolder; unbind nulls
 * them so the holder no longer references those views.
 */
package com.selridex.main.tabs.plan.savedplaces.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class SavedPlacesCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SavedPlacesCategoriesAdapter.ViewHolder target;

  public SavedPlacesCategoriesAdapter$ViewHolder_ViewBinding(SavedPlacesCategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, so item_saved_place_category must provide
    // all three.
    target.iconContainer = Utils.findRequiredView(source, R.id.iconContainer, "field 'iconContainer'");
    target.iconSelectedBackground = Utils.findRequiredView(source, R.id.iconSelectedBackground, "field 'iconSelectedBackground'");
    // iconView is also cast to ImageView, and the lookup fails if the view has another type.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SavedPlacesCategoriesAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconContainer = null;
    target.iconSelectedBackground = null;
    target.iconView = null;
  }
}

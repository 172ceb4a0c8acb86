/*
 * Assigns the toolbar field of a SettingsPresentationImpl from a view tree on construction and
 * clears it again on unbind.
 */
package com.selridex.main.tabs.settings.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class SettingsPresentationImpl_ViewBinding implements Unbinder {
  private SettingsPresentationImpl target;

  public SettingsPresentationImpl_ViewBinding(SettingsPresentationImpl target, View source) {
    this.target = target;

    // Fails if the view tree has no view with this id or that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SettingsPresentationImpl target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

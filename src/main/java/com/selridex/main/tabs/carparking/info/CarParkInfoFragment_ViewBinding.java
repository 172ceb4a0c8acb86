/*
 * Butter Knife binding: the constructor finds R.id.toolbar in source and stores it in the
 * fragment's mToolbar, throwing when that view is missing or not a Toolbar. unbind clears the
 * field and the target, so a second unbind throws.
 */
package com.selridex.main.tabs.carparking.info;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class CarParkInfoFragment_ViewBinding implements Unbinder {
  private CarParkInfoFragment target;

  public CarParkInfoFragment_ViewBinding(CarParkInfoFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CarParkInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

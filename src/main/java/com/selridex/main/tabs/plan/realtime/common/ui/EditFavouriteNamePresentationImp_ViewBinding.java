/*
 * Binds the name EditText of an EditFavouriteNamePresentationImp from a root view and clears it
 * again, implementing ButterKnife's Unbinder. Binding fails if the nameFavouriteStop view is
 * missing or has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.selridex.main.tabs.plan.realtime.common.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class EditFavouriteNamePresentationImp_ViewBinding implements Unbinder {
  private EditFavouriteNamePresentationImp target;

  public EditFavouriteNamePresentationImp_ViewBinding(
      EditFavouriteNamePresentationImp target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.nameFavouriteStop, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    EditFavouriteNamePresentationImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}

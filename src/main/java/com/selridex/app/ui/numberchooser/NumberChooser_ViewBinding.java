/*
 * Attaches and detaches the three child views that NumberChooser declares with BindView. The
 * constructor looks up each view by ID in source and casts it to the field's type, failing if one
 * is missing or of another type. unbind clears the target reference first, so a second unbind
 * throws, and then nulls the fields.
 */
package com.selridex.app.ui.numberchooser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class NumberChooser_ViewBinding implements Unbinder {
  private NumberChooser target;

  public NumberChooser_ViewBinding(NumberChooser target, View source) {
    this.target = target;

    target.mMinusButton = Utils.findRequiredViewAsType(source, R.id.minusButton, "field 'mMinusButton'", ImageButton.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.numberView, "field 'mNumberView'", TextView.class);
    target.mPlusButton = Utils.findRequiredViewAsType(source, R.id.plusButton, "field 'mPlusButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    NumberChooser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMinusButton = null;
    target.mNumberView = null;
    target.mPlusButton = null;
  }
}

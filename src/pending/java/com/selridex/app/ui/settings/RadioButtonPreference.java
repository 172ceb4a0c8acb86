package com.selridex.app.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import com.avantiwestcoast.R;

public class RadioButtonPreference extends CheckBoxPreference {

  public RadioButtonPreference(Context context, AttributeSet a, int defStyle) {
    super(context, a, defStyle);
    D0(R.layout.preference_widget_radiobutton);
  }

  /**
   * super.X() runs only while J0() returns false; otherwise X() does nothing.
   */
  @Override
  public void X() {
    if (J0() == false) {
      super.X();
    }
  }

  public RadioButtonPreference(Context context) {
    // Delegates so that every constructor path sets the radio button widget layout.
    this(context, null);
  }

  public RadioButtonPreference(Context context, AttributeSet a) {
    super(context, a);
    D0(R.layout.preference_widget_radiobutton);
  }
}

/*
 * A checkbox preference drawn with a radio button widget. The user can check it by clicking but
 * cannot uncheck it that way, since a click on a checked item is ignored. All three constructors
 * end up setting that widget layout.
 */
package com.selridex.app.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import com.avantiwestcoast.R;

public class RadioButtonPreference extends CheckBoxPreference {

  public RadioButtonPreference(Context context, AttributeSet a, int defStyle) {
    super(context, a, defStyle);
    setWidgetLayoutResource(R.layout.preference_widget_radiobutton);
  }

  /**
   * super.onClick() runs only while isChecked() returns false; otherwise onClick() does nothing.
   */
  @Override
  protected void onClick() {
    if (isChecked() == false) {
      super.onClick();
    }
  }

  public RadioButtonPreference(Context context) {
    this(context, null);
  }

  public RadioButtonPreference(Context context, AttributeSet a) {
    super(context, a);
    setWidgetLayoutResource(R.layout.preference_widget_radiobutton);
  }
}

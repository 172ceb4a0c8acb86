/*
 * Fills AlertView's message and image fields from the inflated view and nulls them on unbind. Both
 * lookups are required, so the layout must contain both ids.
 */
package com.selridex.app.ui.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class AlertView_ViewBinding implements Unbinder {
  private AlertView target;

  public AlertView_ViewBinding(AlertView target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is of another type, instead of
    // leaving the field null.
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.alertMessage, "field 'alertMessage'", TextView.class);
    target.alertImageNext = Utils.findRequiredViewAsType(source, R.id.alertImageNext, "field 'alertImageNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlertView target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertMessage = null;
    target.alertImageNext = null;
  }
}

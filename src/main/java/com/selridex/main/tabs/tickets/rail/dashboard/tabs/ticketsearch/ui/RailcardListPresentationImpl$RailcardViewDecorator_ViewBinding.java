package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class RailcardListPresentationImpl$RailcardViewDecorator_ViewBinding implements Unbinder {
  public RailcardListPresentationImpl$RailcardViewDecorator_ViewBinding(
      RailcardListPresentationImpl.RailcardViewDecorator target, View source) {
    // Fails straight away if the layout has no garvoriaName view, or if that view is not a
    // TextView.
    TextView railcardNameView = Utils.findRequiredViewAsType(source, R.id.garvoriaName, "field 'railcardNameView'", TextView.class);
    // RailcardViewDecorator has no field to receive the view, so binding cannot complete
    throw null;
  }

  /**
   * No target is kept, so there is nothing to clear and every call throws.
   */
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Fills a CustomViewHolder's two view fields from a source view and clears them on unbind. Both
 * lookups are optional, so an id absent from the layout yields a null field rather than an
 * exception.
 */
package com.selridex.app.ui.adapter.expandablerecycleradapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class CustomViewHolder_ViewBinding implements Unbinder {
  private CustomViewHolder target;

  public CustomViewHolder_ViewBinding(CustomViewHolder target, View source) {
    this.target = target;

    // The description string is used only in error messages; with an optional lookup, an absent id
    // returns null instead of throwing.
    target.txtGroupName = Utils.findOptionalViewAsType(source, R.id.txtHeader, "field 'txtGroupName'", TextView.class);
    target.parentLinearLayout = Utils.findOptionalViewAsType(source, R.id.parent_layout, "field 'parentLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGroupName = null;
    target.parentLinearLayout = null;
  }
}

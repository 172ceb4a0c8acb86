/*
 * Looks up the icon and name views of a place row in the source view and stores them on the
 * holder; unbind clears them once, and a second unbind throws IllegalStateException.
 */
package com.selridex.reorder.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public final class ReorderAdapter$PlaceViewHolder_ViewBinding implements Unbinder {
  private ReorderAdapter.PlaceViewHolder target;

  public ReorderAdapter$PlaceViewHolder_ViewBinding(ReorderAdapter.PlaceViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, with the field name in the
    // message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iconPlace, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.namePlace, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReorderAdapter.PlaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}

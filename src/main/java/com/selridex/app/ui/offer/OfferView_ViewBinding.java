/*
 * Looks up the image and text views of OfferView by ID in source, failing when either is absent or
 * of another type. unbind drops the target first, so a repeat call throws IllegalStateException,
 * and then nulls both fields.
 */
package com.selridex.app.ui.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class OfferView_ViewBinding implements Unbinder {
  private OfferView target;

  public OfferView_ViewBinding(OfferView target, View source) {
    this.target = target;

    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offerImage, "field 'offerImage'", ImageView.class);
    target.offerText = Utils.findRequiredViewAsType(source, R.id.offerText, "field 'offerText'", TextView.class);
  }

  @Override
  public void unbind() {
    OfferView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerImage = null;
    target.offerText = null;
  }
}

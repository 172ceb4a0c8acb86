/*
 * Finds the presenter's toolbar and list views in the source view and stores them on its fields;
 * unbind nulls both and works only once, throwing IllegalStateException on a second call.
 */
package com.selridex.reorder.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class ReorderPresentationImp_ViewBinding implements Unbinder {
  private ReorderPresentationImp target;

  public ReorderPresentationImp_ViewBinding(ReorderPresentationImp target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, with the field name in
    // the message.
    target.mOrderToolbar = Utils.findRequiredViewAsType(source, R.id.orderToolbar, "field 'mOrderToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reorderList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReorderPresentationImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderToolbar = null;
    target.mRecyclerView = null;
  }
}

/*
 * Binds the poweredByView field of SavedPlaceSearchPresentationImpl on top of the views its parent
 * binding handles, and clears it again on unbind.
 */
package com.selridex.main.tabs.plan.savedplaces.search.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.app.presentation.SearchBasePresentationImpl_ViewBinding;

public class SavedPlaceSearchPresentationImpl_ViewBinding extends SearchBasePresentationImpl_ViewBinding {
  private SavedPlaceSearchPresentationImpl target;

  public SavedPlaceSearchPresentationImpl_ViewBinding(SavedPlaceSearchPresentationImpl target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks poweredByView, so that layout must include it.
    target.mPoweredByView = Utils.findRequiredView(source, R.id.poweredByView, "field 'mPoweredByView'");
  }

  @Override
  public void unbind() {
    SavedPlaceSearchPresentationImpl target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's own field is cleared before the parent's unbind clears the inherited ones.
    target.mPoweredByView = null;

    super.unbind();
  }
}

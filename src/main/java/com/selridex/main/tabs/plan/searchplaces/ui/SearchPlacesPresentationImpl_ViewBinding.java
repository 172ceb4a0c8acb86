/*
 * Adds the poweredByView lookup to the base search bindings for the place search view, and clears
 * it on unbind.
 */
package com.selridex.main.tabs.plan.searchplaces.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.app.presentation.SearchBasePresentationImpl_ViewBinding;

public class SearchPlacesPresentationImpl_ViewBinding extends SearchBasePresentationImpl_ViewBinding {
  private SearchPlacesPresentationImpl target;

  public SearchPlacesPresentationImpl_ViewBinding(SearchPlacesPresentationImpl target,
      View source) {
    super(target, source);

    this.target = target;

    target.mPoweredByView = Utils.findRequiredView(source, R.id.poweredByView, "field 'mPoweredByView'");
  }

  @Override
  public void unbind() {
    SearchPlacesPresentationImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw; the own field is released before
    // super.unbind releases the base ones.
    this.target = null;

    target.mPoweredByView = null;

    super.unbind();
  }
}

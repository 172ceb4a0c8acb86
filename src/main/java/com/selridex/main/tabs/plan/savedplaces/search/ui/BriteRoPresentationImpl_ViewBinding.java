package com.selridex.main.tabs.plan.savedplaces.search.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.app.presentation.SearchBasePresentationImpl_ViewBinding;

public class BriteRoPresentationImpl_ViewBinding extends SearchBasePresentationImpl_ViewBinding {
  private BriteRoPresentationImpl target;

  public BriteRoPresentationImpl_ViewBinding(BriteRoPresentationImpl target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if poweredByView is missing from the layout.
    target.mPoweredByView = Utils.findRequiredView(source, R.id.poweredByView, "field 'mPoweredByView'");
  }

  @Override
  public void unbind() {
    BriteRoPresentationImpl target = this.target;
    // A second unbind throws. super.unbind() runs only after this class's own field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoweredByView = null;

    super.unbind();
  }
}

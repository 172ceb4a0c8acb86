/*
 * Binds the views of a BaseRealTimeInformationPresentationImpl from a root view and releases them
 * again, implementing ButterKnife's Unbinder. The constructor looks up five required views by id
 * and assigns them to the target's package-visible fields. It also routes clicks on the
 * leaving-option container to onLeavingOptionClicked through a debouncing listener. unbind clears
 * those fields and the click listener, and it may run only once.
 */
package com.selridex.main.tabs.plan.realtime.common.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class BaseRealTimeInformationPresentationImpl_ViewBinding implements Unbinder {
  private BaseRealTimeInformationPresentationImpl target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's own field has
   * been nulled.
   */
  private View viewLeavingOptionContainer;

  public BaseRealTimeInformationPresentationImpl_ViewBinding(
      final BaseRealTimeInformationPresentationImpl target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.realTimeInformationToolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView fails with an exception naming the field and method if the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.leavingOptionContainer, "field 'mLeavingOptionContainer' and method 'onLeavingOptionClicked'");
    target.mLeavingOptionContainer = view;
    viewLeavingOptionContainer = view;
    // The debouncing listener drops a further click that arrives in the same main-thread frame, so
    // a fast double tap reaches onLeavingOptionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onLeavingOptionClicked();
      }
    });
    target.mLeavingOptionTextView = Utils.findRequiredViewAsType(source, R.id.leavingOptionTextView, "field 'mLeavingOptionTextView'", TextView.class);
    target.mFavouriteView = Utils.findRequiredViewAsType(source, R.id.favouriteIndicator, "field 'mFavouriteView'", FavouriteView.class);
    target.mRealTimeTitle = Utils.findRequiredViewAsType(source, R.id.realTimeTitle, "field 'mRealTimeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRealTimeInformationPresentationImpl target = this.target;
    // target is nulled on the first call, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLeavingOptionContainer = null;
    target.mLeavingOptionTextView = null;
    target.mFavouriteView = null;
    target.mRealTimeTitle = null;

    viewLeavingOptionContainer.setOnClickListener(null);
    viewLeavingOptionContainer = null;
  }
}

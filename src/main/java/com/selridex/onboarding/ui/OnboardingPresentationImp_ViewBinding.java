/*
 * Connects an OnboardingPresentationImp to its view. The constructor looks up the pager, skip
 * text, page indicator and navigation container, stores them in the target and routes skip taps to
 * onSkipClicked; unbind clears all of them.
 */
package com.selridex.onboarding.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class OnboardingPresentationImp_ViewBinding implements Unbinder {
  private OnboardingPresentationImp target;

  private View skipView;

  public OnboardingPresentationImp_ViewBinding(final OnboardingPresentationImp target, View source) {
    this.target = target;
    // Each required lookup throws if the id is missing or, for typed lookups, if the view has
    // another class, so the layout must contain all four views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.onBoardingSkipTxt, "field 'mSkip' and method 'onSkipClicked'");
    target.mSkip = Utils.castView(view, R.id.onBoardingSkipTxt, "field 'mSkip'", TextView.class);
    this.skipView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap on skip calls onSkipClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSkipClicked();
      }
    });
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mPageIndicatorView'", WormDotsIndicator.class);
    target.navigationContainer = Utils.findRequiredView(source, R.id.onBoardingNavigationContainer, "field 'navigationContainer'");
  }

  @Override
  public void unbind() {
    OnboardingPresentationImp target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.mViewPager = null;
      target.mSkip = null;
      target.mPageIndicatorView = null;
      target.navigationContainer = null;
      this.skipView.setOnClickListener(null);
      this.skipView = null;
    }
  }
}

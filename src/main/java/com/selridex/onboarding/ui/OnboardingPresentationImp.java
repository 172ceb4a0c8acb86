/*
 * Drives the onboarding pager. After onViewCreated binds the views, showSlides fills the adapter.
 * Each page change hides the bottom navigation on the final slide, shows it elsewhere and reports
 * the position to the navigator. Skip taps and the final slide's action button both go back to the
 * navigator, which decides whether onboarding ends.
 */
package com.selridex.onboarding.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.network.requestsize.ClickTracer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avantiwestcoast.R;
import com.selridex.onboarding.model.BaseOnboardingSlide;
import com.selridex.onboarding.model.WalkThroughFinalOnboardingSlide;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.List;

import navigation.OnboardingNavigator;

import presentation.OnboardingPresentation;

public class OnboardingPresentationImp implements OnboardingPresentation,
        ViewPager.OnPageChangeListener, WalkThroughFinalOnboardingSlide.OnClickListener {

    private final Context context;
    private final OnboardingSlidesAdapter adapter;
    private final OnboardingNavigator navigator;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.onBoardingSkipTxt)
    TextView mSkip;

    @BindView(R.id.pageIndicatorView)
    WormDotsIndicator mPageIndicatorView;

    @BindView(R.id.onBoardingNavigationContainer)
    View navigationContainer;

    public OnboardingPresentationImp(Context context,
                                     OnboardingSlidesAdapter adapter,
                                     OnboardingNavigator navigator) {
        this.context = context;
        this.adapter = adapter;
        this.navigator = navigator;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must come first, because the pager and indicator fields stay null until this bind.
        ButterKnife.bind(this, view);

        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);

        mPageIndicatorView.setViewPager(mViewPager);
    }

    // Jumps to the last slide
    @Override
    public void goToPreviousSlide() {
        mViewPager.setCurrentItem(
                adapter.getCount() - 1,
                true);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        //not interested
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //not interested
    }

    @Override
    public void onPageSelected(int position) {
        // The exit call sits in finally, so it pairs with this enter call even if the visibility
        // change or the navigator throws.
        ClickTracer.onPageSelectedEnter(position);
        try {
            // For example, with slides [WALK_THROUGH, WALK_THROUGH, WALK_THROUGH_FINAL], position
            // 2 hides the container and positions 0 and 1 show it.
            if (adapter.isFinalSlide(position)) {
                navigationContainer.setVisibility(View.GONE);
            } else {
                navigationContainer.setVisibility(View.VISIBLE);
            }

            navigator.onPageChanged(position);
        } finally {
            ClickTracer.onPageSelectedExit();
        }
    }

    @Override
    public void showSlides(List<BaseOnboardingSlide> slides) {
        if (!slides.isEmpty()) {
            adapter.addSlides(slides);
            // Called by hand so the first page gets the same container visibility and page
            // tracking as later pages.
            onPageSelected(0);
        } else {
           // An empty list skips the pager entirely and ends onboarding at once.
           navigator.completeOnboarding();
        }
    }

    @Override
    public void onActionButtonClick() {
        navigator.completeOnboarding();
    }

    @OnClick(R.id.onBoardingSkipTxt)
    public void onSkipClicked() {
        navigator.onSkip();
    }

    @Override
    public WalkThroughFinalOnboardingSlide.OnClickListener getClickListener() {
        // Returns this, so a tap on the final slide's button reaches onActionButtonClick and
        // completes onboarding.
        return this;
    }
}

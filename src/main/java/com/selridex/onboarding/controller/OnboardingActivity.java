/*
 * Hosts the onboarding slides and decides when they end. start passes two flags in the intent;
 * onCreate reads them, hands the window's view to the presentation and asks the slide factory for
 * the slides to show. The presentation calls back through the navigator methods on page change,
 * skip and completion. Completion marks the slides viewed, opens the main screen unless launched
 * from settings, and closes the activity.
 */
package com.selridex.onboarding.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import app.base.BaseActivity;
import app.ui.util.NetworkHelper;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.controller.MainHostActivity;
import com.selridex.onboarding.model.slides.SlidesFactory;

import analytics.OnboardingAnalytics;

import navigation.OnboardingNavigator;

import di.OnboardingModule;

import presentation.OnboardingPresentation;

public class OnboardingActivity extends BaseActivity implements OnboardingNavigator {

    @Inject
    OnboardingPresentation presentation;

    @Inject
    PreferencesManager preferencesManager;

    @Inject
    OnboardingAnalytics analytics;

    @Inject
    SlidesFactory slidesFactory;

    @Inject
    NetworkHelper flow;

    boolean invokedFromSettings = false;

    public static void start(Activity activity, boolean invokedFromSettings, boolean allSlides) {
        Intent intent = new Intent(activity, OnboardingActivity.class);
        intent.putExtra("onboarding_invoked_from_settings", invokedFromSettings);
        intent.putExtra("onboarding_show_all_slides", allSlides);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields through a subcomponent built with this activity; onCreate uses
        // presentation and slidesFactory, so they must be set before it runs.
        App.getInstance()
                .getComponent()
                .plus(new OnboardingModule(this))
                .inject(this);
    }

    @Override
    public void onSkip() {
        analytics.trackSkipClicked();
        checkRegionAndComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 130:
                // Request code 130 finishes onboarding only when the result is RESULT_OK; any
                // other result leaves the user on the slides.
                if (resultCode == RESULT_OK) {
                    completeOnboarding();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        invokedFromSettings = getIntent().getBooleanExtra("onboarding_invoked_from_settings", false);
        boolean allSlides = getIntent().getBooleanExtra("onboarding_show_all_slides", false);

        // Binding comes before showSlides because showSlides uses the bound pager, and it may call
        // completeOnboarding at once when the list is empty.
        presentation.onViewCreated(getWindow().getDecorView(), savedInstanceState);
        presentation.showSlides(slidesFactory.getSlides(allSlides));

    }

    @Override
    public void completeOnboarding() {
        slidesFactory.markSlidesAsViewed();

        if (!invokedFromSettings) {
            MainHostActivity.start(this);
        }

        finish();
    }

    @Override
    public void onPageChanged(int pagerPosition) {
        // Pager positions start at 0, so the first slide is tracked as 1.
        analytics.trackSlideViewed(pagerPosition + 1);
    }

    public void checkRegionAndComplete() {
        // A region with id "-1" counts as not selected
        if (preferencesManager.getRegionSelected() != null
                && !"-1".equals(preferencesManager.getRegionSelected().getId())) {
            completeOnboarding();
        } else {
            // Without a usable region, the pager is moved to its last slide instead of finishing.
            presentation.goToPreviousSlide();
        }
    }
}

/*
 * Static setters that each write one dependency straight into the matching package-visible field
 * of an OnboardingActivity, overwriting any value already there.
 */
package com.selridex.onboarding.controller;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.onboarding.model.slides.SlidesFactory;

import app.ui.util.NetworkHelper;

import analytics.OnboardingAnalytics;

import presentation.OnboardingPresentation;

public final class OnboardingActivityInjector {
  /**
   * Assigns the analytics field; setTracker likewise assigns the flow field.
   */
  public static void setController(OnboardingActivity instance, OnboardingAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void setTracker(OnboardingActivity instance, NetworkHelper flow) {
    instance.flow = flow;
  }

  public static void setPresentation(OnboardingActivity instance, OnboardingPresentation presentation) {
    instance.presentation = presentation;
  }

  public static void setPreferencesManager(OnboardingActivity instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void setSlidesFactory(OnboardingActivity instance, SlidesFactory slidesFactory) {
    instance.slidesFactory = slidesFactory;
  }
}

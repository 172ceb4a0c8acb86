package com.selridex.onboarding.model;

/**
 * The kinds of onboarding slide; the pager uses the ordinal as the view type.
 */
public enum OnboardingSlideType {
    WALK_THROUGH,
    WALK_THROUGH_FINAL
}

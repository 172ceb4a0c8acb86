package app.onboarding;

import com.selridex.onboarding.controller.OnboardingActivity;

/**
 * Fills an OnboardingActivity's fields from di.OnboardingModule (AppComponent names that module
 * app.onboarding.OnboardingModule).
 */
public interface OnboardingComponent {
    void inject(OnboardingActivity activity);
}

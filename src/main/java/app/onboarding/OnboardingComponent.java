package app.onboarding;

import com.selridex.onboarding.controller.OnboardingActivity;

import dagger.Subcomponent;
import di.OnboardingModule;

/**
 * Fills an OnboardingActivity's fields from di.OnboardingModule (AppComponent names that module
 * app.onboarding.OnboardingModule).
 */
@Subcomponent(modules = OnboardingModule.class)
public interface OnboardingComponent {
    void inject(OnboardingActivity activity);
}

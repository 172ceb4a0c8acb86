package presentation;

import com.selridex.onboarding.model.BaseOnboardingSlide;
import com.selridex.onboarding.model.WalkThroughFinalOnboardingSlide;

import java.util.List;

import app.navigation.ViewCreatedCallback;

/**
 * The onboarding slides on screen.
 */
public interface OnboardingPresentation extends ViewCreatedCallback {

    void showSlides(List<BaseOnboardingSlide> slides);

    /**
     * Moves the pager to the last slide.
     */
    void goToPreviousSlide();

    /**
     * The listener the final slide's action button calls.
     */
    WalkThroughFinalOnboardingSlide.OnClickListener getClickListener();
}

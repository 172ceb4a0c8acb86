package navigation;

/**
 * Where the onboarding screen goes when the user skips, finishes or pages through the slides.
 */
public interface OnboardingNavigator {

    void onSkip();

    void completeOnboarding();

    /**
     * The pager position, counted from 0.
     */
    void onPageChanged(int pagerPosition);
}

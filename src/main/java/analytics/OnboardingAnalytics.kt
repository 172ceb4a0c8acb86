package analytics

/**
 * Events of the onboarding slides; slides are numbered from 1.
 */
interface OnboardingAnalytics {
    fun trackSkipClicked()
    fun trackSlideViewed(slide: Int)
}

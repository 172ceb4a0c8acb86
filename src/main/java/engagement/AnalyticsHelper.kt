package engagement

/** The in-app feedback event helper, as the review-order analytics names it. */
typealias AnalyticsHelper = helpers.AnalyticsHelper

package ticketanalytics

/**
 * Events of the upload that confirms a ticket loaded onto a smartcard (wallet ticket sync).
 */
interface AnalyticsTracker {
    /** The upload ended (success, or a 4xx that drops the ticket) after [attempts] tries. */
    fun trackLoadAttemptsFinished(attempts: Int, errorCode: String)

    /** One upload attempt failed with a retryable error; the ticket stays pending. */
    fun trackLoadAttemptFailed(attempts: Int, errorCode: String)
}

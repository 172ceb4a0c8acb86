package analytics

/**
 * Events of the communication preferences form.
 */
interface Analytics2 {
    fun trackScreenView()
    fun trackCancel()
    fun trackFormLoadFailed()
    fun trackFormSubmitted()
    fun trackFormSubmitFailed()
    fun trackOfflineError()
    fun trackLoadError()
}

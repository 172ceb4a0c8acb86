// Stand-in for Apptentive (com.apptentive:apptentive-kit-android 6.x, not served here): the
// Apptentive entry point, as far as the code calls it: the resumed activity registers itself as
// the ApptentiveActivityInfo callback and unregisters on pause. There are no surveys or message
// centre to show; the registered callback and the engaged events can be read back.
package apptentive.com.android.feedback

object Apptentive {
    @Volatile
    private var activityInfoCallback: ApptentiveActivityInfo? = null

    @JvmStatic
    fun registerApptentiveActivityInfoCallback(apptentiveActivityInfo: ApptentiveActivityInfo) {
        activityInfoCallback = apptentiveActivityInfo
    }

    @JvmStatic
    fun unregisterApptentiveActivityInfoCallback() {
        activityInfoCallback = null
    }

    private val engagedEvents = mutableListOf<String>()

    /** Engages the named event (which may trigger an interaction); here it is only recorded. */
    @JvmStatic
    fun engage(eventName: String) {
        synchronized(engagedEvents) { engagedEvents.add(eventName) }
    }

    /** Stand-in only: the events engaged so far, oldest first. */
    @JvmStatic
    fun getEngagedEvents(): List<String> = synchronized(engagedEvents) { engagedEvents.toList() }

    /** Stand-in only: the callback registered now, or null. */
    @JvmStatic
    fun getApptentiveActivityInfoCallback(): ApptentiveActivityInfo? = activityInfoCallback
}

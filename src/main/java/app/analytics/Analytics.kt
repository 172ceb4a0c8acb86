package app.analytics

import app.analytics3.AnalyticsEvent as TrackedEvent

/**
 * One-off named events (an alert shown, ...), made with [createEvent]. They go to the [tracker]
 * set at start-up; with none set they are dropped.
 */
interface Analytics {
    /**
     * A named event; attributes added before [send] go with it as parameters.
     */
    class Event internal constructor(private val name: String) {
        private val attributes = LinkedHashMap<String, Any>()

        fun addAttribute(key: String, value: String) {
            attributes[key] = value
        }

        fun send() {
            tracker?.trackEvent(
                TrackedEvent.builder().setCategory(name).setAction(name).setParams(attributes).build()
            )
        }
    }

    companion object {
        @JvmStatic
        var tracker: Tracker2? = null

        @JvmStatic
        fun createEvent(name: String): Event = Event(name)
    }
}

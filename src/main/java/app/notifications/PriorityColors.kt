package app.notifications

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.ServiceNotification.Priority

/**
 * The colours a service notification is drawn in, by its priority: very high in the error red,
 * high in amber, moderate in blue and low in grey.
 */
object PriorityColors {

    @ColorRes
    fun colorFor(priority: Priority): Int = when (priority) {
        Priority.VERY_HIGH -> R.color.notification_priority_very_high
        Priority.HIGH -> R.color.notification_priority_high
        Priority.MODERATE -> R.color.notification_priority_moderate
        Priority.LOW -> R.color.notification_priority_low
    }

    @ColorRes
    fun getIconColor(priority: Priority): Int = colorFor(priority)

    @AttrRes
    fun getTextColorAttribute(priority: Priority): Int = when (priority) {
        Priority.VERY_HIGH, Priority.HIGH -> R.attr.contentDelayed
        else -> R.attr.contentLeading
    }
}

package app.selectservice.util

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.notifications.PriorityColors
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.ServiceNotification.Priority

/** The Int saved under key, or null when the bundle doesn't hold the key. */
fun Bundle.getOrNull(key: String, defaultValue: Int): Int? =
    if (containsKey(key)) getInt(key, defaultValue) else null

/** True when the list can't scroll further up. */
fun RecyclerView.isScrolledToTop(): Boolean = !canScrollVertically(-1)

fun RecyclerView.scrollToTop() = scrollToPosition(0)

/** The tint of the notifications banner icon, by the priority of its first notification. */
@ColorRes
fun notificationIconColor(priority: Priority): Int = PriorityColors.getIconColor(priority)

/** The light background of the notifications banner, by the priority of its first notification. */
@ColorRes
fun notificationBackgroundColor(priority: Priority): Int = when (priority) {
    Priority.VERY_HIGH -> R.color.notification_background_very_high
    Priority.HIGH -> R.color.notification_background_high
    Priority.MODERATE -> R.color.notification_background_moderate
    Priority.LOW -> R.color.notification_background_low
}

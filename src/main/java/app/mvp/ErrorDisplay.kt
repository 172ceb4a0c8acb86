/*
 * Contract for views that show a user-facing error, with optional title, message and two
 * callbacks.
 */
package app.mvp

import com.selridex.net.models.UserFriendlyException

interface ErrorDisplay {
    fun showUserFriendlyErrors(
        error: UserFriendlyException,
        title: String? = null,
        message: String? = null,
        onPrimary: (() -> Unit)? = null,
        onSecondary: (() -> Unit)? = null,
    )
}

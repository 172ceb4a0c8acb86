package app.phone

import com.selridex.net.models.UserFriendlyException

/**
 * Shows the server's user-friendly error in the screen's alert, with [buttonText] on its one button
 * and [buttonAction] run when it is pressed.
 */
fun TicketView.showError(error: UserFriendlyException, buttonText: String? = null, buttonAction: (() -> Unit)? = null) =
    showUserFriendlyErrors(error, buttonText, null, buttonAction, null)

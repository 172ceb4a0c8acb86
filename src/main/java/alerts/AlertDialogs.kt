package alerts

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.alerts.showAlertDialog as showAppAlertDialog

/**
 * Shows the app's alert dialog with a primary (positive) button and an optional secondary
 * (negative) one; each text is given as a string or a resource, and each button runs its action
 * after dismissing the dialog.
 */
fun Context.showAlertDialog(
    title: String? = null,
    @StringRes titleRes: Int? = null,
    message: CharSequence? = null,
    @StringRes messageRes: Int? = null,
    primaryButtonTitle: String? = null,
    @StringRes primaryButtonTitleRes: Int? = null,
    onPrimaryClick: (() -> Unit)? = null,
    secondaryButtonTitle: String? = null,
    @StringRes secondaryButtonTitleRes: Int? = null,
    onSecondaryClick: (() -> Unit)? = null
): AlertDialog = showAppAlertDialog(
    title = title,
    titleId = titleRes,
    message = message,
    messageId = messageRes,
    positiveText = primaryButtonTitle,
    positiveId = primaryButtonTitleRes,
    positiveAction = onPrimaryClick,
    negativeText = secondaryButtonTitle,
    negativeId = secondaryButtonTitleRes,
    negativeAction = onSecondaryClick
)

package dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.alerts.showAlertDialog as showAppAlertDialog

/**
 * Shows the app's alert dialog with a primary (positive), an optional secondary (negative) and an
 * optional neutral button, each text given as a string or a resource; the subtitle is shown under
 * the message as the app's error-code line.
 */
fun Context.showAlertDialog(
    title: String? = null,
    @StringRes titleResId: Int? = null,
    message: CharSequence? = null,
    subtitle: String? = null,
    primaryButtonText: String? = null,
    @StringRes primaryButtonTextResId: Int? = null,
    onPrimaryClick: (() -> Unit)? = null,
    secondaryButtonText: String? = null,
    @StringRes secondaryButtonTextResId: Int? = null,
    onSecondaryClick: (() -> Unit)? = null,
    neutralButtonText: String? = null,
    onNeutralClick: (() -> Unit)? = null
): AlertDialog = showAppAlertDialog(
    title = title,
    titleId = titleResId,
    message = message,
    errorCode = subtitle,
    positiveText = primaryButtonText,
    positiveId = primaryButtonTextResId,
    positiveAction = onPrimaryClick,
    negativeText = secondaryButtonText,
    negativeId = secondaryButtonTextResId,
    negativeAction = onSecondaryClick,
    neutralText = neutralButtonText,
    neutralAction = onNeutralClick
)

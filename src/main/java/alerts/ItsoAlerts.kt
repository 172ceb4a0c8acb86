package alerts

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.alerts.createAlertDialogBuilder as createBuilder

/**
 * An error dialog builder with a neutral button and, optionally, a negative one with its action;
 * built by the app's own builder (theme, not cancelable, error tracking).
 */
fun Context.createAlertDialogBuilder(
    title: String?,
    message: String?,
    @StringRes neutralButton: Int,
    @StringRes negativeButton: Int?,
    negativeListener: (() -> Unit)?
): AlertDialog.Builder = createBuilder(
    title = title,
    message = message,
    neutralId = neutralButton,
    negativeButtonId = negativeButton,
    negativeAction = negativeListener
)

/*
 * Builds an alert dialog for a smartcard load error, with or without a retry button, and shows it
 * only when create is called.
 */
package app.welvimex.load

import alerts.createAlertDialogBuilder
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.avantiwestcoast.R

class ItsoErrorDialog(
        private val context: Context?,
        private val title: String?,
        private val message: CharSequence?,
        private val showRetry: Boolean,
        private val onRetry: (AlertDialog) -> Unit
) {

    private var dialog: AlertDialog? = null

    /**
     * The builder is made at construction, so a null context leaves it null and create returns
     * null. With showRetry, the neutral button dismisses and the negative one retries. Without it,
     * there is only the OK button.
     */
    private var builder =
            context?.createAlertDialogBuilder(
                    title = title,
                    message = message?.toString(),
                    neutralButton = if (showRetry) R.string.order_info_load_to_smartcard_error_dialog_dismiss else R.string.order_info_load_to_smartcard_error_dialog_ok,
                    negativeButton = if (showRetry) R.string.order_info_load_to_smartcard_error_dialog_try_again else null,
                    negativeListener = if (showRetry) {
                        {
                            // The dialog is read at click time, so onRetry receives the dialog
                            // that create built and showed.
                            dialog?.let { onRetry.invoke(it) }
                        }
                    } else null
            )

    /** Creates the dialog and shows it. */
    fun create(): AlertDialog? {
        dialog = builder?.create()?.also { it.show() }
        return dialog
    }
}

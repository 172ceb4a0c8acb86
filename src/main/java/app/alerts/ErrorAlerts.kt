/*
 * Builds and shows alert dialogs, optionally adding a small coloured error-code line below the
 * message. Callers pass either literal text or string resource IDs for the title, the message and
 * up to three buttons. createAlertDialogBuilder resolves each of them, falling back to default
 * resources, and can send an analytics event for titled alerts. showAlertDialog builds and shows
 * in one step. The activity and fragment error helpers all pass through a private routine that
 * reads the first user-friendly error from a UserFriendlyException.
 */
package app.alerts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import com.avantiwestcoast.R
import app.ui.extensions.getStringResourceByName
import com.selridex.net.models.UserFriendlyException

/**
 * The error-code line is appended only when a code is given, so a null code returns just the
 * message. The label and code are coloured and shrunk across their whole span.
 */
fun Context.buildMessageText(
    errorCode: String?,
    message: String
): SpannableStringBuilder {
  val textBuilder = SpannableStringBuilder()
  textBuilder.append(message)

  if (errorCode != null) {
    textBuilder.append("\n\n")

    val tmp = SpannableString("${resources.getString(R.string.error_code_label)} $errorCode")
    tmp.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.error_code_text)), 0, tmp.length, 0)
    // A factor of 0.5f halves the size relative to the surrounding text, so 16sp message text
    // shows the code line at 8sp.
    tmp.setSpan(RelativeSizeSpan(0.5f), 0, tmp.length, 0)
    textBuilder.append(tmp)
  }

  return textBuilder
}

/**
 * Unlike buildMessageText, the body is looked up as a string resource named by the code itself,
 * and it becomes empty when that lookup returns null. The code line is always appended.
 */
fun Context.buildErrorText(errorCode: String): SpannableStringBuilder {
  val textBuilder = SpannableStringBuilder()
  textBuilder.append(getStringResourceByName(errorCode).orEmpty())
  textBuilder.append("\n\n")
  val tmp = SpannableString("${resources.getString(R.string.error_code_label)} $errorCode")
  tmp.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.error_code_text)), 0, tmp.length, 0)
  tmp.setSpan(RelativeSizeSpan(0.5f), 0, tmp.length, 0)
  textBuilder.append(tmp)
  return textBuilder
}

fun Context.createAlertDialogBuilder(
    title: String? = null,
    @StringRes titleId: Int? = null,
    message: CharSequence? = null,
    @StringRes messageStringId: Int? = null,
    errorCode: String? = null,
    negativeText: String? = null,
    @StringRes negativeButtonId: Int? = null,
    negativeAction: (() -> Unit)? = null,
    positiveText: String? = null,
    @StringRes positiveId: Int? = null,
    positiveAction: (() -> Unit)? = null,
    neutralText: String? = null,
    @StringRes neutralId: Int? = null,
    neutralAction: (() -> Unit)? = null,
    trackEvent: Boolean = true,
    @StyleRes themeId: Int? = null,
    isCancelable: Boolean = false
): AlertDialog.Builder {
  // When themeId is null, the AlertDialogTheme style is used. isCancelable defaults to false, so
  // the back key does not dismiss the dialog unless the caller asks for it.
  val builder: AlertDialog.Builder = AlertDialogs.createBuilder(this, themeId
      ?: R.style.AlertDialogTheme)
      .setCancelable(isCancelable)

  // A literal title takes precedence over titleId. When neither is given, the title is null and
  // the analytics event below is skipped.
  val dialogTitle: String? = title ?: titleId?.let { getString(it) }

  builder.setTitle(dialogTitle)

  // The message always resolves, in this order: literal text, then messageStringId, then the
  // generic error body resource.
  val dialogMessage: CharSequence = message ?: getString(messageStringId ?: R.string.error_generic_error_body)

  builder.setMessage(buildMessageText(errorCode, dialogMessage.toString()))

  // A negative button is always added, labelled from R.string.dismiss by default. The positive and
  // neutral buttons appear only when their label resolves.
  val negativeTitle = negativeText ?: getString(negativeButtonId ?: R.string.dismiss)

  // Each button handler calls dismiss() first and then runs its optional callback.
  builder.setNegativeButton(negativeTitle) { dialog: DialogInterface, _: Int ->
    dialog.dismiss()
    negativeAction?.invoke()
  }

  val positiveTitle = positiveText ?: positiveId?.let { getString(it) }

  // When neither positiveText nor positiveId is given, no positive button is added and
  // positiveAction is never used.
  positiveTitle?.let {
    builder.setPositiveButton(positiveTitle) { dialog: DialogInterface, _: Int ->
      dialog.dismiss()
      positiveAction?.invoke()
    }
  }

  val neutralTitle = neutralText ?: neutralId?.let { getString(it) }

  neutralTitle?.let {
    builder.setNeutralButton(neutralTitle) { dialog: DialogInterface, _: Int ->
      dialog.dismiss()
      neutralAction?.invoke()
    }
  }

  // The event is sent when the builder is built, not when it is shown, and only for non-empty
  // titles. A builder that is created but never shown is still tracked.
  if (trackEvent && !dialogTitle.isNullOrEmpty()) {
    Analytics.createEvent("Alert").apply {
      addAttribute("Alert Title", dialogTitle)
      addAttribute("Alert Message", dialogMessage.toString())
      send()
    }
  }

  return builder
}

fun Context.showAlertDialog(
    title: String? = null,
    @StringRes titleId: Int? = null,
    message: CharSequence? = null,
    @StringRes messageId: Int? = null,
    errorCode: String? = null,
    negativeText: String? = null,
    @StringRes negativeId: Int? = null,
    negativeAction: (() -> Unit)? = null,
    positiveText: String? = null,
    @StringRes positiveId: Int? = null,
    positiveAction: (() -> Unit)? = null,
    neutralText: String? = null,
    @StringRes neutralId: Int? = null,
    neutralAction: (() -> Unit)? = null,
    trackEvent: Boolean = true,
    @StyleRes themeId: Int? = null,
    isCancelable: Boolean = false
): AlertDialog {
  return createAlertDialogBuilder(
      title, titleId, message, messageId, errorCode,
      negativeText, negativeId, negativeAction,
      positiveText, positiveId, positiveAction,
      neutralText, neutralId, neutralAction,
      trackEvent, themeId, isCancelable,
  ).show()
}

/**
 * The terms URL is read before the dialog is shown. The positive button opens it in a browser, and
 * the negative button only dismisses.
 */
fun showTocDialog(context: Context): AlertDialog {
  val url = context.getString(R.string.toc_web_site)
  return context.showAlertDialog(
      titleId = R.string.toc_dialog_title,
      message = context.getString(R.string.toc_dialog_message),
      negativeId = R.string.toc_dialog_negative_button,
      positiveId = R.string.toc_dialog_positive_button,
      positiveAction = {
        val browserLauncher = BrowserLauncher()
        browserLauncher.startBrowser(context, url)
      }
  )
}

/**
 * requireContext() throws if the fragment is not attached to a context.
 */
fun showFragmentErrorAlertWithActions(
    fragment: Fragment,
    error: UserFriendlyException,
    positiveText: String? = null,
    negativeText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) {
  showErrorAlertForContext(
      fragment.requireContext(), error, positiveText,
      negativeText, positiveAction, negativeAction
  )
}

/**
 * Passes no custom buttons, so the dialog shows only the default negative button.
 */
fun showActivityErrorAlert(
    activity: Activity,
    error: UserFriendlyException
) = showActivityErrorAlertWithActions(activity, error)

fun showActivityErrorAlertWithActions(
    activity: Activity,
    error: UserFriendlyException,
    positiveText: String? = null,
    negativeText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) {
  showErrorAlertForContext(activity, error, positiveText, negativeText, positiveAction, negativeAction)
}

fun showFragmentErrorAlert(fragment: Fragment, error: UserFriendlyException) {
  showFragmentErrorAlertWithActions(fragment, error)
}

/**
 * Only the first entry of error.errors is used. If the list is null or empty, that entry has no
 * userFriendlyError, or the context is null, nothing is shown and no event is sent. friendly.code
 * becomes the error-code line, and a non-empty friendly title is tracked because trackEvent keeps
 * its default.
 */
private fun showErrorAlertForContext(
    context: Context?,
    error: UserFriendlyException,
    positiveText: String?,
    negativeText: String?,
    positiveAction: (() -> Unit)?,
    negativeAction: (() -> Unit)?
) {
  error.errors?.firstOrNull()?.userFriendlyError?.let { friendly ->
    context?.showAlertDialog(
        title = friendly.title,
        message = friendly.detail,
        errorCode = friendly.code,
        negativeText = negativeText,
        negativeAction = negativeAction,
        positiveText = positiveText,
        positiveAction = positiveAction
    )
  }
}

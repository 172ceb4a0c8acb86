package app.ui.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard shown for [view]'s window. */
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The keyboard helpers as the Java-style callers name them. */
object KeyboardUtils {
    fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)
}

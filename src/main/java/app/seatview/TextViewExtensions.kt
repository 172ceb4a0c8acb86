/*
 * Shows a string resource by id, or clears the text when the id is null.
 */
package app.seatview

import android.widget.TextView

fun TextView.setTextOrClear(messageId: Int?) {
    if (messageId != null) {
        setText(messageId)
    } else {
        text = null
    }
}

/*
 * Holds one shared UK-locale date-time format that the date picker code reads its pattern from.
 */
package datepicker

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatHolder {

    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
}

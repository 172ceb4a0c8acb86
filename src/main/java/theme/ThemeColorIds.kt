package theme

import com.avantiwestcoast.R

/** Theme colours under the names the code reads. */
object ThemeColorIds {
    val message_read_text = R.color.message_read_text
}

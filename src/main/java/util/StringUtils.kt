package util

import android.util.Base64

/**
 * String helpers for the payment flow.
 */
object StringUtils {

    /**
     * Decodes base64 text (as the card confirmation error body arrives) into UTF-8; text that is
     * not base64 gives null instead of an exception.
     */
    @JvmStatic
    fun base64DecodeQuietly(text: String): String? =
        try {
            String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
}

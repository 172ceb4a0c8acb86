package app.ui.util

import app.config.ResourceProvider

/** Reads the service message texts the fare search sends (e.g. "Only 3 left at this price"). */
object MessageTextHelper {

    /** The first number in the text, or null when it holds none. */
    fun toInt(messageText: String?): Int? =
        messageText?.let { Regex("\\d+").find(it)?.value?.toIntOrNull() }

    /** The message as shown on a card; null for a blank one. */
    fun translateMessage(messageText: String, resourceProvider: ResourceProvider): String? =
        messageText.trim().ifEmpty { null }

    fun withDefault(messageText: String?, resourceProvider: ResourceProvider): String? =
        messageText?.let { translateMessage(it, resourceProvider) }
}

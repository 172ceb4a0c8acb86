/*
 * Optional media attached to a message: its URL and alt text.
 */
package app.messages

data class MessageMedia(
        val altText: String?,
        val url: String?)

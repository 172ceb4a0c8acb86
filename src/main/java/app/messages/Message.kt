/*
 * Holds one message's content, schedule dates, media and type. Only id is required, and deleted
 * and isRead are the only mutable fields.
 */
package app.messages

import java.util.Date

data class Message(
        val alert: String?,
        val custom: String?,
        val customKeys: Map<String, String>?,
        var deleted: Boolean?,
        val endDateUtc: Date?,
        val id: String,
        val media: MessageMedia?,
        var isRead: Boolean?,
        val sendDateUtc: Date?,
        val sound: String?,
        val startDateUtc: Date?,
        val subject: String?,
        val title: String?,
        val url: String?,
        val type: MessageType?,
        val deleteAfter: Int?)

package repository

import app.messages.Message

/**
 * The message inbox. Every call is asynchronous: results arrive through the callbacks once the
 * push SDK is ready.
 */
interface MessageRepository {
    /** Refreshes the inbox from the server; the callback says whether that succeeded. */
    fun refreshInbox(action: (success: Boolean) -> Unit)

    /** Every message still in the inbox, newest first; expired disruption messages are removed. */
    fun fetchDisruptionMessages(action: (List<Message>) -> Unit)

    fun markMessageRead(messageId: String)

    fun deleteMessage(messageId: String)
}

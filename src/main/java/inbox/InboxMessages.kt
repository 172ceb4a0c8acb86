/*
 * Maps Marketing Cloud inbox messages to the app's Message model and adds expiry and ordering
 * helpers. Message type and lifetime come from custom keys, and isExpired applies the lifetime
 * with a default of six hours.
 */
package inbox

import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import app.messages.Message
import app.messages.MessageMedia
import app.messages.MessageType
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

private const val MESSAGE_TYPE_KEY = "MessageType"
private const val DELETE_AFTER_HRS_KEY = "DeleteAfterHrs"
private const val DEFAULT_DELETE_AFTER_HOURS = 6

fun InboxMessage.toDomainMessage(): Message =
    Message(
        alert = alert(),
        custom = custom(),
        customKeys = customKeys(),
        deleted = deleted(),
        endDateUtc = endDateUtc(),
        id = id(),
        media = MessageMedia(
            altText = media()?.getAltText(),
            url = media()?.getUrl()
        ),
        isRead = read(),
        sendDateUtc = sendDateUtc(),
        sound = sound(),
        startDateUtc = startDateUtc(),
        subject = subject(),
        title = title(),
        url = url(),
        type = messageType(),
        deleteAfter = getDeleteAfterHours()
    )

fun InboxMessage.messageType(): MessageType =
    if (customKeys()?.get(MESSAGE_TYPE_KEY) == "disruption") {
        MessageType.DISRUPTION
    } else {
        MessageType.MARKETING
    }

/**
 * Messages with no send date never expire. The default of 6 hours is 21,600,000 ms, and an elapsed
 * time at or above that counts as expired.
 */
fun Message.isExpired(): Boolean {
    val sendDate = this.sendDateUtc ?: return false

    val deleteAfterHrs = deleteAfter ?: DEFAULT_DELETE_AFTER_HOURS
    val endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
    val elapsedMs = endDate - sendDate.time
    return elapsedMs >= (deleteAfterHrs * 60L * 60 * 1000)
}

/**
 * A missing or non-numeric value gives null, which isExpired replaces with the default.
 */
fun InboxMessage.getDeleteAfterHours(): Int? =
    customKeys()?.get(DELETE_AFTER_HRS_KEY)?.toIntOrNull()

fun List<Message>.sortByDateDesc(): List<Message> {
    val utcFormat: Comparator<Date?> = nullsLast(naturalOrder())
    // The arguments are swapped to sort newest first; this also reverses nullsLast, so messages
    // without a send date come first.
    return sortedWith { m1, m2 ->
        utcFormat.compare(m2.sendDateUtc, m1.sendDateUtc)
    }
}

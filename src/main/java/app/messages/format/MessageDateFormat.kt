package app.messages.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An inbox message's send date as the list shows it, in the device's time zone: "16 Dec 2026, 14:05". */
fun Date.formatToMessageDate(): String = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.UK).format(this)

package app.addon

import android.content.Context
import android.text.format.DateUtils

/** Words the refresh time as the platform's relative span ("5 minutes ago"), to the minute. */
class WalletRelativeDateFormatterImpl(private val context: Context) : WalletRelativeDateFormatter {
    override fun format(time: Long, now: Long): String =
        DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString()
}

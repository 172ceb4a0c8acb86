package app.addon

/** Says how long ago the wallet was refreshed, for the list's refresh header. */
interface WalletRelativeDateFormatter {
    /** [time] relative to [now], both in millis since the epoch. */
    fun format(time: Long, now: Long): String
}

package app.ui.util

/** Kinds shared by the booking screens' option rows. */
object AppLogger {

    fun log(message: String) = timber.log.Timber.d(message)

    /** The ways a ticket can be delivered. */
    enum class DeliveryOption {
        POST,
        DOWNLOAD,
        COLLECT,
        LOAD_TO_WALLET,
        ITSO_FULFILLMENT,
        SMART_CARD
    }

    /** The kind of information a seat reservation option row carries (travels by name). */
    enum class ItemInfoType {
        WINDOW,
        AISLE,
        FORWARD_FACING,
        BACKWARD_FACING,
        TABLE,
        QUIET_COACH,
        POWER_SOCKET
    }
}

package com.selridex.app.model

/** The order status of a wallet ticket, read from its order-status text in upper case. */
enum class TicketStatus {
    ACTIVE, AVAILABLE_TO_LOAD, FULFILMENT_IN_PROGRESS, FAILED_CTR_SAVE, COMPLETED, REFUNDED, CANCELLED;

    /** The order-status text this status is read from. */
    val status: String get() = name
}

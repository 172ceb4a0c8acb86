package app.refunds.model

import com.google.gson.annotations.SerializedName

/**
 * Body of train/ticket/refund/confirm asking for the refund of the chosen journeys of a ticket.
 */
data class RefundQuoteRequest(
    @SerializedName("ticket-id") val ticketId: String?,
    @SerializedName("item-id") val itemId: String?,
    @SerializedName("expired") val isExpired: Boolean,
    @SerializedName("journeys") val journeys: List<String>?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("travel-date") val travelDate: String?,
    @SerializedName("season-option") val seasonOption: String?,
    @SerializedName("extra-reference") val extraReference: String?
)

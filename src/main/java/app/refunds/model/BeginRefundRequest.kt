package app.refunds.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is optional. allTickets is the only non-nullable one and defaults to false.
 */
data class BeginRefundRequest(
  @field:c_2("ticket-id") val ticketId: String? = null,
  @field:c_2("booking-reference") val bookingReference: String? = null,
  @field:c_2("trip-id") val tripId: Int? = null,
  @field:c_2("tickets") val ticketList: List<String>? = null,
  @field:c_2("ticket-last-used-date") val ticketLastUsedDate: String? = null,
  @field:c_2("all-tickets") val allTickets: Boolean = false
)

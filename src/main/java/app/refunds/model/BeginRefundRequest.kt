/*
 * Request body that Gson writes with hyphenated keys. Every field except allTickets defaults to
 * null, so callers fill in only the identifiers that apply.
 */
package app.refunds.model

import com.google.gson.annotations.SerializedName

data class BeginRefundRequest(
  @field:SerializedName("ticket-id") val ticketId: String? = null,
  @field:SerializedName("booking-reference") val bookingReference: String? = null,
  @field:SerializedName("trip-id") val tripId: Int? = null,
  @field:SerializedName("tickets") val ticketList: List<String>? = null,
  @field:SerializedName("ticket-last-used-date") val ticketLastUsedDate: String? = null,
  @field:SerializedName("all-tickets") val allTickets: Boolean = false
)

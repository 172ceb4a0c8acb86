package app.refunds.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * refundToken is required and non-null, unlike the optional fields of the begin request.
 */
data class CancelRefundRequest(
  @field:c_2("refund-token") val refundToken: String
)

package app.refunds.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * refundToken is required and non-null, unlike the optional fields of the begin request.
 */
data class ConfirmAwcRefundRequest(
  @field:c_2("refund-token") val refundToken: String
)

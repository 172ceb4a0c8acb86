/*
 * Body holding one refund token, which Gson writes under "refund-token".
 */
package app.refunds.model

import com.google.gson.annotations.SerializedName

data class ConfirmAwcRefundRequest(
  @field:SerializedName("refund-token") val refundToken: String
)

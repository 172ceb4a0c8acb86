/*
 * A payment method that Gson parses from JSON and that can be passed as a Parcelable, holding an
 * id and nullable payment-card and google-pay parts.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model

import android.os.Parcelable
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import googlepay.GooglePaySetModel
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

@Parcelize
data class PaymentMethod(
	val id: String,
	@JsonKey("payment-card")
	val defaultPaymentCard: PaymentCardModel?,
	@JsonKey("google-pay")
	val googlePay: GooglePaySetModel?
) : Parcelable

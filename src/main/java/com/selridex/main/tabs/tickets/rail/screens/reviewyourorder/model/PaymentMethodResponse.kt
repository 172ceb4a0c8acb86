/*
 * A refresh response that Gson parses, listing payment methods plus a nullable entry under
 * "previous-payment-method", and parcelable so it can be passed in a Bundle.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model

import android.os.Parcelable
import com.selridex.net.models.BaseRefreshResponse
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

@Parcelize
data class PaymentMethodResponse(
	@JsonKey(
		"payment-methods"
	) val paymentMethodList: List<PaymentMethod>,
	@JsonKey("previous-payment-method")
	val previousPaymentMethod: PaymentMethod?
) : BaseRefreshResponse(), Parcelable

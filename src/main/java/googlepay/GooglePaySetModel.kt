/*
 * Carries Google Pay setup values: merchant and gateway identifiers, currency and country codes,
 * and the allowed card networks and auth methods. It can be passed between Android components as a
 * Parcelable or serialized as a Serializable.
 */
package googlepay

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Gson reads each field from the JSON key named in its SerializedName, for example
 * gatewayMerchantId from gateway-merchant-id.
 */
@Parcelize
data class GooglePaySetModel(@SerializedName("allowed-card-auth-methods") val allowedCardAuthMethods: List<String>,
                             @SerializedName("gateway-merchant-id") val gatewayMerchantId: String,
                             @SerializedName("merchant-id") val merchantId: String,
                             @SerializedName("merchant-name") val merchantName: String,
                             @SerializedName("allowed-card-networks") val allowedCardNetworks: List<String>,
                             @SerializedName("currency-code") val currencyCode: String,
                             @SerializedName("countrycode") val countryCode: String,
                             @SerializedName("gateway") val gateway: String): Parcelable, Serializable

package googlepay

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class GooglePaySetModel(@c_2("allowed-card-auth-methods") val allowedCardAuthMethods: List<String>,
                             @c_2("gateway-merchant-id") val gatewayMerchantId: String,
                             @c_2("merchant-id") val merchantId: String,
                             @c_2("merchant-name") val merchantName: String,
                             @c_2("allowed-card-networks") val allowedCardNetworks: List<String>,
                             @c_2("currency-code") val currencyCode: String,
                             @c_2("countrycode") val countryCode: String,
                             @c_2("gateway") val gateway: String): Parcelable, Serializable

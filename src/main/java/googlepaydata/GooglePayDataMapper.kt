package googlepaydata

import com.google.android.gms.wallet.PaymentData
import org.json.JSONObject

/**
 * Turns the payment sheet's result into what basket/confirm carries: for the Pico backend the
 * gateway token alone (paymentMethodData.tokenizationData.token), otherwise the whole payment data
 * JSON for the gateway to read.
 */
object GooglePayDataMapper {

    @JvmStatic
    fun toPaymentDetails(paymentData: PaymentData, isPicoEnabled: Boolean): String {
        val json = paymentData.toJson()
        return if (isPicoEnabled) {
            JSONObject(json)
                .getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData")
                .getString("token")
        } else {
            json
        }
    }
}

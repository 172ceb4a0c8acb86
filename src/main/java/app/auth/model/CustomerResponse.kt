/*
 * Gson model of the customer lookup: the customer object is read under "customer", on top of the
 * refresh response it extends.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName
import com.selridex.net.models.BaseRefreshResponse

/** The logged-in customer's details. */
class CustomerResponse(
    @SerializedName("customer") val customer: Customer = Customer()
) : BaseRefreshResponse() {
    /**
     * Every constructor parameter has a default, so a customer can be built with no arguments.
     * customerId then reads as the empty string, isClubEnrolled as false and every other field as
     * null.
     */
    class Customer(
        @SerializedName("customer-id") val customerId: String = "",
        @SerializedName("customer-key") val customerKey: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("first-name") val firstName: String? = null,
        @SerializedName("last-name") val lastName: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("mobile") val mobile: String? = null,
        @SerializedName("date-of-birth") val dateOfBirth: String? = null,
        @SerializedName("nectar-card-number") val nectarCardNumber: String? = null,
        @SerializedName("is-club-enrolled") val isClubEnrolled: Boolean = false
    )
}

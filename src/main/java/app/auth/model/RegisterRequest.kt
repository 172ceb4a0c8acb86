/*
 * Registration body sent as JSON under hyphenated keys. Every field except preferences is a
 * non-null string, so a value the customer left blank has to be passed as an empty string.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * brand is the app's brand id, as in the login body.
 */
class RegisterRequest(
    @SerializedName("title") val title: String,
    @SerializedName("first-name") val firstName: String,
    @SerializedName("last-name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("mobile") val mobilePhone: String,
    @SerializedName("password") val password: String,
    @SerializedName("password-repeated") val confirmPassword: String,
    @SerializedName("nectar-card-number") val nectarCardNumber: String,
    @SerializedName("brand") val brand: String,
    @SerializedName("preferences") val preferences: List<PreferenceRequest>?,
    @SerializedName("date-of-birth") val dateOfBirth: String
)

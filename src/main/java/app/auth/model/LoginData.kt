package app.auth.model

import com.google.gson.annotations.SerializedName

/** What a login or registration returns under "data": the session tokens and the customer's key. */
class LoginData(
    @SerializedName("token") val token: String? = null,
    @SerializedName("refresh-token") val refreshToken: String? = null,
    @SerializedName("customer-key") val customerKey: String? = null,
    @SerializedName("legacy-token") val legacyToken: String? = null
)

package app.auth.model

import com.google.gson.annotations.SerializedName

class DeviceRegistrationResponse(
    @SerializedName("isSuccess") val isSuccess: Boolean = false,
    @SerializedName("token") val token: String? = null,
    @SerializedName("urnCode") val urnCode: String? = null
) {
    /** The token as the push registration stores it (its signed string). */
    val signedString: String? get() = token
}

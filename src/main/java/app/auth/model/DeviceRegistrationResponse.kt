package app.auth.model

import com.google.gson.annotations.SerializedName

class DeviceRegistrationResponse(
    @SerializedName("isSuccess") val isSuccess: Boolean = false,
    @SerializedName("token") val token: String? = null,
    @SerializedName("urnCode") val urnCode: String? = null
)

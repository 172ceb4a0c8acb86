package app.auth.model

import com.google.gson.annotations.SerializedName

/** Registers this device's push token for the customer (userId may be null for a guest). */
class DeviceRegistrationRequest(
    @SerializedName("user-id") val userId: String?,
    @SerializedName("push-token") val deviceToken: String
)

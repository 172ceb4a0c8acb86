package com.selridex.net.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of the envelope's "errors". The wire code is kept as sent; errorCode is the known
 * code it names, or null when the app doesn't know it.
 */
class ErrorItem(
    @SerializedName("errorCode")
    val code: String? = null,
    @SerializedName("errorDesc")
    val errorDesc: String? = null,
    @SerializedName("userFriendlyError")
    val userFriendlyError: UserFriendlyError? = null
) {
    val errorCode: FGErrorCode?
        get() = FGErrorCode.createOrNull(code)

    override fun toString(): String = "$code: $errorDesc"
}

package com.selridex.net.models

import com.google.gson.annotations.SerializedName

/**
 * The envelope every server reply carries, on success and on error alike:
 * `{"errors":[{"errorCode","errorDesc","userFriendlyError"}], "userFriendlyErrors":[...]}`.
 * statusCode is the HTTP status; it is not part of the JSON and is set by whoever reads the reply.
 */
open class BaseResponse {

    @SerializedName("errors")
    var errors: List<ErrorItem> = emptyList()
        get() = field ?: emptyList()

    @SerializedName("userFriendlyErrors")
    var userFriendlyErrors: List<UserFriendlyError>? = null

    @Transient
    var statusCode: Int = 0

    /** A 2xx status with no errors listed. */
    val isSuccessful: Boolean
        get() = statusCode in 200..299 && errors.isEmpty()

    /** An unsuccessful reply that says why: it lists errors the app can show. */
    val isErrorGraceful: Boolean
        get() = !isSuccessful && (errors.isNotEmpty() || !userFriendlyErrors.isNullOrEmpty())

    /** The errors whose code the app knows, in the order the server sent them. */
    val errorsCodes: List<FGErrorCode>
        get() = errors.mapNotNull { it.errorCode }
}

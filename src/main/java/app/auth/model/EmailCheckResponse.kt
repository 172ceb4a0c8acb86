package app.auth.model

import com.google.gson.annotations.SerializedName

/** Whether an email address already belongs to an account. */
class EmailCheckResponse(
    @SerializedName("email") val email: String? = null,
    @SerializedName("is-registered") val isRegistered: Boolean = false,
    @SerializedName("email-valid") val isValid: Boolean? = null,
    @SerializedName("message") val message: String = ""
)

package app.auth.model

import com.google.gson.annotations.SerializedName

/** Ends the session that this refresh token belongs to. */
class LogoutRequest(
    @SerializedName("refresh-token") val refreshToken: String
)

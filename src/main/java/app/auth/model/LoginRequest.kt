package app.auth.model

import com.google.gson.annotations.SerializedName

/** The login body: the customer's email, password and the app's brand id. */
class LoginRequest(
    @SerializedName("email") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("brand") val brand: String
)

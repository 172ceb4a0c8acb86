package app.auth.model

import com.google.gson.annotations.SerializedName

/** Adds a loyalty card to the account, for a new or an existing loyalty member. */
class UserTypeRequest(
    @SerializedName("nectar-card-number") val cardNumber: String,
    @SerializedName("user-type") val userType: UserType
) {
    enum class UserType {
        REGISTER_USER,
        EXISTING_USER
    }
}

/*
 * Change-password body that Gson writes under hyphenated keys, with the new password sent twice.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest(
    @SerializedName("existing-password") val existingPassword: String,
    @SerializedName("new-password") val newPassword: String,
    @SerializedName("new-password-repeated") val confirmNewPassword: String
)

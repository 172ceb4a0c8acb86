/*
 * Body of the email check, sent as JSON under the key email.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

class ValidateEmailRequest(
    @SerializedName("email") val email: String
)

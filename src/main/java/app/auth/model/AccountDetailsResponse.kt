package app.auth.model

import com.google.gson.annotations.SerializedName

/** The communication preferences widget (HTML) under "data". */
class AccountDetailsResponse(
    @SerializedName("widget") val widget: String? = null
)

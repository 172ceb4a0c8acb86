package app.auth.model

import com.google.gson.annotations.SerializedName

/** A chosen marketing preference sent with a registration. */
class PreferenceRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: String
)

package app.auth.model

import com.google.gson.annotations.SerializedName

/** One marketing preference the customer can opt in to, in the order sortOrder gives. */
class MarketingPreference(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("sortOrder") val sortOrder: Int? = null
)

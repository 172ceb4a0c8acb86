package com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model

import com.google.gson.annotations.SerializedName

/**
 * The season ticket holder details saved for the customer (the reply's attributes).
 */
data class CustomerDetailModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("last-name") val surname: String? = null,
    @SerializedName("photo-card") val photoCardId: String? = null,
    @SerializedName("post-code") val postCode: String? = null
)

/** The reply's resource: its type, id and the details as attributes. */
data class CustomerDetailResource(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val customerDetailModel: CustomerDetailModel? = null
)

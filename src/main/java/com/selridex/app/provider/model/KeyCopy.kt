package com.selridex.app.provider.model

import com.google.gson.annotations.SerializedName

/**
 * A piece of copy looked up by key, as remote configuration serves it (e.g. the text shown for
 * each refund status).
 */
data class KeyCopy(
    @SerializedName("key") val key: String?,
    @SerializedName("copy") val copy: String?
)

/*
 * Gson-mapped cancellation flag and notice list; getNotices returns an empty list when notices are
 * absent or null.
 */
package com.selridex.app.model.selvodor

import com.google.gson.annotations.SerializedName

data class ServiceStatus(
    @SerializedName("is-cancelled")
    var isCancelled: Boolean = false,

    @SerializedName("nre-notice")
    private var _notices: List<RENotice>? = emptyList()
) {
    fun getNotices(): List<RENotice> = _notices.orEmpty()
}

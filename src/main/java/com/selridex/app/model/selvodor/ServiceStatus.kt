package com.selridex.app.model.selvodor

import com.google.gson.annotations.SerializedName as c_2

data class ServiceStatus(
    @c_2("is-cancelled")
    var isCancelled: Boolean = false,

    @c_2("nre-notice")
    private var _notices: List<RENotice>? = emptyList()
) {
    /**
     * A null left by deserialisation is returned as an empty list.
     */
    fun getNotices(): List<RENotice> = _notices.orEmpty()
}

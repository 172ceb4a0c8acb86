package com.selridex.net.models

import com.google.gson.annotations.SerializedName

/**
 * The envelope with a single payload under "data".
 */
open class SingleBackendData<T>(
    @SerializedName("data")
    var data: T? = null
) : BaseRefreshResponse()

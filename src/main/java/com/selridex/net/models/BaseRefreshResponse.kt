package com.selridex.net.models

/**
 * A reply of the app's own API, read back through the client that may refresh the session.
 */
open class BaseRefreshResponse : BaseResponse()

package com.selridex.net.models

/**
 * The title, body and error code shown to the user for one server error.
 */
class UserFriendlyError(val title: String?, val detail: String?, val code: String?)

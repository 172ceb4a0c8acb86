package com.selridex.net.models

/**
 * A server failure whose errors may carry text meant for the user. The message is the first
 * error's user-friendly detail.
 */
class UserFriendlyException(val errors: List<ErrorItem>?) :
    RuntimeException(errors?.firstOrNull()?.userFriendlyError?.detail)

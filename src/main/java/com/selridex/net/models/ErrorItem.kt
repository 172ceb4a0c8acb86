package com.selridex.net.models

/**
 * One error of a server response; [userFriendlyError] is null when the server gave no text for the
 * user.
 */
class ErrorItem(val userFriendlyError: UserFriendlyError?)

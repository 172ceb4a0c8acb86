/*
 * Exception carrying a mutable code and description; its own message stays null.
 */
package com.selridex.kmm.main.common.data.remote

data class NetworkException(
    var code: Int,
    var description: String
) : Exception()

package app.account

import android.content.Context
import network.ConnectivityChecker

/** Whether the device is online right now. */
open class ConnectionChecker(private val context: Context) {
    open fun isConnected(): Boolean = ConnectivityChecker.isOnline(context)
}

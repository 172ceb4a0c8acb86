package date

import android.content.Context
import network.ConnectivityChecker

/** Whether the device is online, for the error texts that tell a lost connection apart. */
object NetworkUtils {
    @JvmStatic
    fun isConnected(context: Context?): Boolean = context != null && ConnectivityChecker.isOnline(context)
}

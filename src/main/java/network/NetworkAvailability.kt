package network

import android.content.Context

/** Whether the device has a connection now (the same check as [ConnectivityChecker.isOnline]). */
fun isNetworkAvailable(context: Context): Boolean = ConnectivityChecker.isOnline(context)

package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network, asked before a request so an offline device gets
 * the connection error text instead of a failed call.
 */
public final class ConnectivityChecker {

    private ConnectivityChecker() {
    }

    /** True when the active network is connected; false with no connectivity service or network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

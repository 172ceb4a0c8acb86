package app.ui.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.avantiwestcoast.R;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import network.ConnectivityChecker;

/**
 * Whether the device is online, for screens that choose between the network and cached content,
 * and the one "no connection" message those screens show when it is not.
 */
public class NetworkHelper {

    private final Context context;

    @Inject
    public NetworkHelper(Context context) {
        this.context = context;
    }

    /** True when the active network is connected. */
    public boolean isNetworkAvailable() {
        return ConnectivityChecker.isOnline(context);
    }

    /** The same check as {@link #isNetworkAvailable()}, under the name the payment screens use. */
    public boolean isConnected() {
        return isNetworkAvailable();
    }

    /** Shows the "no connection" message at the bottom of the given view. */
    public static void showNoConnection(View view, Context context) {
        Snackbar.make(view, context.getString(R.string.network_helper_no_connection), Snackbar.LENGTH_LONG).show();
    }

    public static void showNoConnectionMessage(View view, Context context) {
        showNoConnection(view, context);
    }

    public static void showNoNetworkMessage(View view, Context context) {
        showNoConnection(view, context);
    }

    /** The "no connection" message, under the name the season details screen uses. */
    public static void showNoNetworkAlertSnackbar(View view, Context context) {
        showNoConnection(view, context);
    }

    /** Hides the soft keyboard shown for the given view's window. */
    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Location permission helper: checks the runtime permissions, asks for fine and coarse location
 * from the registered screen and hands the outcome of its own request to that screen.
 */
public class Analytics2 {

    static final int REQUEST_CODE_LOCATION = 4101;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Context context;
    private Activity host;
    private Fragment fragmentHost;
    private LocationAware listener;

    public Analytics2(Context context) {
        this.context = context;
    }

    /** The screen that asks for the permissions and is told the outcome. */
    public <T extends Activity & LocationAware> void register(T host) {
        this.host = host;
        this.listener = host;
    }

    /** A screen fragment that asks for the permissions and hands their outcome on. */
    public <T extends Fragment & LocationAware> void attach(T fragment) {
        this.fragmentHost = fragment;
        this.listener = fragment;
    }

    /** True when every one of the permissions is granted. */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /** True when at least one of the permissions is granted. */
    public boolean hasAnyPermission(String... permissions) {
        for (String permission : permissions) {
            if (isGranted(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldShowRationale(String permission) {
        return host != null && ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }

    /** Asks for fine and coarse location; does nothing before a screen is registered. */
    public void requestPermissions() {
        if (host != null) {
            ActivityCompat.requestPermissions(host, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
        } else if (fragmentHost != null) {
            fragmentHost.requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
        }
    }

    /**
     * Results of other requests are ignored. Either location permission granted counts as granted.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_LOCATION || listener == null) {
            return;
        }
        boolean granted = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted = true;
                break;
            }
        }
        if (granted) {
            listener.onLocationPermissionRequest();
        } else {
            listener.onLocationRequested();
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

package app.tracking;

import android.location.Location;

/**
 * Receives device location fixes from {@link LocationPermissionHelper}.
 */
public interface LocationPermissionListener {

    void onLocationChanged(Location location);
}

/*
 * Reports device location fixes from the GPS and network providers to LocationPermissionListener
 * callers. requestLocationUpdates wraps each caller in a platform LocationListener and keeps the
 * pair in a map keyed by the caller. It then delivers the newest last-known fix and subscribes
 * each enabled provider on the main looper. removeLocationUpdates takes the pair out of the map
 * and unsubscribes the wrapper. isEnabled serves both isLocationAvailable and the request loop.
 */
package app.tracking;

import javax.inject.Inject;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Device location updates through android.location. Callers check the location permission first.
 */
public class LocationPermissionHelper {

    /**
     * Passed to every requestLocationUpdates call as the minimum interval (5,000 ms) and minimum
     * movement (10 m) between updates.
     */
    private static final long MIN_TIME_MS = 5_000L;
    private static final float MIN_DISTANCE_M = 10f;
    /**
     * The order settles ties: with equal fix times the GPS fix, seen first, is kept because the
     * comparison is strict.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    /**
     * Keyed by caller so removeLocationUpdates can find the wrapper that was registered with the
     * system.
     */
    private final Map<LocationPermissionListener, LocationListener> listeners = new HashMap<>();

    @Inject
    public LocationPermissionHelper(Context context) {
        // getSystemService can return null, so each public method checks this field before using
        // it.
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** True when location services are on: the GPS or the network provider is enabled. */
    public boolean isLocationAvailable() {
        if (locationManager == null) {
            return false;
        }
        for (String provider : PROVIDERS) {
            if (isEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the listener the newest last-known fix at once, then every new fix from the enabled
     * providers until {@link #removeLocationUpdates} is called. A second call for the same
     * listener does nothing.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(final LocationPermissionListener listener) {
        if (locationManager == null || listeners.containsKey(listener)) {
            return;
        }
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(String provider) {}

            @Override
            public void onProviderDisabled(String provider) {}
        };
        // Stored before subscribing, so a repeated call for the same listener stops at the
        // containsKey check.
        listeners.put(listener, locationListener);

        Location lastKnown = null;
        for (String provider : PROVIDERS) {
            if (!isEnabled(provider)) {
                continue;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            // For example, a GPS fix at time 1000 and a network fix at 2000 give the network fix.
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
            // Updates arrive on the main looper, so listener.onLocationChanged runs on the main
            // thread.
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener,
                    Looper.getMainLooper());
        }
        // With no enabled provider the listener stays registered but hears nothing until it is
        // removed.
        if (lastKnown != null) {
            listener.onLocationChanged(lastKnown);
        }
    }

    public void removeLocationUpdates(LocationPermissionListener listener) {
        // An unknown listener yields null here and nothing is unsubscribed.
        LocationListener locationListener = listeners.remove(listener);
        if (locationListener != null && locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private boolean isEnabled(String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

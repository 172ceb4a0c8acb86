package dalrenia;

import com.google.android.gms.maps.model.LatLng;

/**
 * Told when a stop of the bus calling points list is chosen, with its name and position.
 */
public interface CallingPointView {
    void onStopSelected(String stopName, LatLng location);
}

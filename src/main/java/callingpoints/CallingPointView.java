package callingpoints;

import com.google.android.gms.maps.model.LatLng;

/**
 * Told when a calling point is chosen on the bus calling points map, with its title and position.
 */
public interface CallingPointView {
    void onLocationSelected(String title, LatLng location);
}

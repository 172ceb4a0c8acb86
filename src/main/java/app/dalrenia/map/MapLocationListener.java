/*
 * Callback for a place chosen on a map, given as a title and a LatLng.
 */
package app.dalrenia.map;

import com.google.android.gms.maps.model.LatLng;

public interface MapLocationListener {
    void onMapLocationSelected(String str, LatLng latLng);
}

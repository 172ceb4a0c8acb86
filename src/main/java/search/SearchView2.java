package search;

import com.google.android.gms.maps.model.LatLng;

/**
 * The dashboard map's nearby search: it follows a position and looks up the train stations or bus
 * stops around it.
 */
public interface SearchView2 {

    void updateLocation(LatLng location);

    void searchNearby(LatLng location);

    /**
     * serviceType is "train" or "bus"; zoneId is the bus brand's selected region, or null.
     */
    void setSearchType(String serviceType, String zoneId);
}

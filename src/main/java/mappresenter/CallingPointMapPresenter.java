/*
 * Keeps a map handle and a stored my-location flag, redraws each stop with coordinates as a titled
 * marker and moves the camera to fit them. setMap must run before showCallingPoints; the flag may
 * be set at any time and is applied once the map arrives.
 */
package mappresenter;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPoint;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPointCoords;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPointData;

import javax.inject.Inject;

import app.dalrenia.map.MapLocationListener;
import rail.plan.OperatorGroup;

/**
 * Draws a bus service's calling points on the map, one marker a stop, framed to show them all.
 * Tapping a stop's marker hands its name and position to the map's listener.
 */
public class CallingPointMapPresenter {

    /**
     * Padding in pixels around the framed stops, so edge markers are not drawn on the map's
     * border.
     */
    private static final int BOUNDS_PADDING_PX = 96;
    /**
     * Street-level zoom used when only one stop has coordinates, since there is no area to fit.
     */
    private static final float SINGLE_STOP_ZOOM = 15f;

    private final MapLocationListener listener;
    /**
     * Null until setMap.
     */
    private GoogleMap map;
    private boolean myLocationEnabled;

    @Inject
    public CallingPointMapPresenter(MapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing; neither the view nor the saved state is read.
     */
    public void init(View view, Bundle savedInstanceState) {
    }

    public void setMap(GoogleMap map) {
        this.map = map;
        // Applies a flag set before the map was ready.
        map.setMyLocationEnabled(myLocationEnabled);
        map.setOnMarkerClickListener(this::onMarkerClick);
    }

    /** Remembered until the map is ready. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (map != null) {
            map.setMyLocationEnabled(enabled);
        }
    }

    /**
     * The origin stop's marker carries the line.
     */
    public void showCallingPoints(BusCallingPointData data, OperatorGroup operatorGroup, String originAtcoCode, String destination) {
        // Drops markers from an earlier call; the map must already be set, or this throws
        // NullPointerException.
        map.clear();
        // Start inverted so the first stop sets all four edges; stops at (52, -1) and (53, -2)
        // give south 52, north 53, west -2, east -1.
        double south = 90, west = 180, north = -90, east = -180;
        int shown = 0;
        LatLng last = null;
        for (BusCallingPoint stop : data.getAttributes().getCallingPoints()) {
            BusCallingPointCoords coords = stop.getCoords();
            // A stop without both coordinates gets no marker and does not count toward shown.
            if (coords == null || coords.getLatitude() == null || coords.getLongitude() == null) {
                continue;
            }
            LatLng position = new LatLng(coords.getLatitude(), coords.getLongitude());
            MarkerOptions options = new MarkerOptions().position(position).title(stop.getName());
            // Only the stop whose code equals originAtcoCode gets the line as snippet; a null code
            // never matches.
            if (stop.getAtcoCode() != null && stop.getAtcoCode().equals(originAtcoCode)) {
                options.snippet(data.getAttributes().getLine());
            }
            map.addMarker(options);
            south = Math.min(south, position.latitude);
            north = Math.max(north, position.latitude);
            west = Math.min(west, position.longitude);
            east = Math.max(east, position.longitude);
            last = position;
            shown++;
        }
        // One stop centres at the fixed zoom; with none the camera stays where it was.
        if (shown == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(last, SINGLE_STOP_ZOOM));
        } else if (shown > 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), BOUNDS_PADDING_PX));
        }
    }

    private boolean onMarkerClick(Marker marker) {
        listener.onMapLocationSelected(marker.getTitle(), marker.getPosition());
        // False keeps the map's default tap handling, such as opening the marker's info window.
        return false;
    }
}

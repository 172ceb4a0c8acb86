/*
 * Holds the stop and station lists in the view and redraws them as markers whenever either list
 * changes or the map arrives, so they can be set before the map is ready. initialize must come
 * first: until its async callback has run, map is null and the camera, marker and my-location
 * calls do nothing. release returns the view to the uninitialized state, ready for another
 * initialize.
 */
package com.selridex.app.ui.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPointCoords;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopData;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationData;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard map: the stops and stations near the user as markers, the user's position, and the
 * walking distance the user picked. Tapping a marker reports its place, tapping the map a point.
 * While intercepting is on (the map closed under the dashboard), it takes no touches itself.
 */
public class WalkingDistanceMapView extends MapView {

    /** What the dashboard hears from the map. */
    public interface MapListener {
        void onLocationSelected(String name, LatLng location);

        void onSearchPlaceSelected(String name, LatLng location);

        void onLatLngSelected(LatLng location);

        void onMapStateChanged(boolean walkingDistanceShown);

        void onSearchFocusChanged(boolean hasFocus);
    }

    /**
     * Fixed zoom level used by centerOn for every camera move, animated or not.
     */
    private static final float ZOOM = 15f;

    private GoogleMap map;
    private MapListener listener;
    /**
     * initializing is true only between initialize and the map callback; initialized becomes true
     * in that callback and false again on release.
     */
    private boolean initializing;
    private boolean initialized;
    private boolean intercepting = true;
    private boolean walkingDistanceEnabled;
    private boolean myLocationButtonVisible;
    private int walkingDistance;
    private final int[] padding = new int[4];
    private final List<BusStopData> busStops = new ArrayList<>();
    private final List<TrainStationData> trainStations = new ArrayList<>();

    public WalkingDistanceMapView(Context context) {
        super(context);
    }

    public WalkingDistanceMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(Bundle savedState, int walkingDistance, MapListener listener) {
        this.walkingDistance = walkingDistance;
        this.listener = listener;
        initializing = true;
        // MapView has to receive onCreate before getMapAsync; savedState restores what
        // saveMapState wrote.
        onCreate(savedState);
        getMapAsync(googleMap -> {
            map = googleMap;
            map.setOnMarkerClickListener(marker -> {
                // A station's marker opens its live board (the place search's route), a stop's its bus departures.
                if (marker.getTag() instanceof TrainStationData) {
                    this.listener.onSearchPlaceSelected(marker.getTitle(), marker.getPosition());
                } else {
                    this.listener.onLocationSelected(marker.getTitle(), marker.getPosition());
                }
                // Returning true consumes the click, so the map does not also run its default
                // marker behaviour of moving the camera and opening an info window.
                return true;
            });
            map.setOnMapClickListener(point -> this.listener.onLatLngSelected(point));
            initializing = false;
            initialized = true;
            // Draws whatever stops and stations were set before the map was ready.
            drawMarkers();
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isInitializing() {
        return initializing;
    }

    /**
     * Replaces rather than appends, so an empty list removes every bus stop marker.
     */
    public void setBusStops(List<BusStopData> stops) {
        busStops.clear();
        busStops.addAll(stops);
        drawMarkers();
    }

    public void setTrainStations(List<TrainStationData> stations) {
        trainStations.clear();
        trainStations.addAll(stations);
        drawMarkers();
    }

    /** A marker for each stop and station that carries its position, titled with its name. */
    private void drawMarkers() {
        // Before the map callback or after release there is nothing to draw on; the lists keep the
        // data for the draw in the callback.
        if (map == null) {
            return;
        }
        // Clearing first means each call redraws both lists from scratch, so repeated setter calls
        // never stack duplicate markers.
        map.clear();
        for (BusStopData stop : busStops) {
            if (stop.getAttributes() == null) continue;
            BusCallingPointCoords coords = stop.getAttributes().getCoords();
            // A stop without attributes or without either coordinate is skipped rather than
            // placed.
            if (coords == null || coords.getLatitude() == null || coords.getLongitude() == null) continue;
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(coords.getLatitude(), coords.getLongitude()))
                    .title(stop.getAttributes().getName()));
        }
        for (TrainStationData station : trainStations) {
            TrainStationData.Attributes attributes = station.getAttributes();
            if (attributes == null || attributes.getLatitude() == null || attributes.getLongitude() == null) continue;
            // Only station markers carry a tag, the station itself, which the marker click
            // listener uses to tell them from bus stops.
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(attributes.getLatitude(), attributes.getLongitude()))
                    .title(attributes.getStationName())).setTag(station);
        }
    }

    /**
     * Returns the held list itself, the same one drawMarkers reads.
     */
    public List<TrainStationData> getTrainStations() {
        return trainStations;
    }

    /**
     * Stores the radius only; this method does not redraw the map.
     */
    public void setWalkingDistanceRadius(int walkingDistance) {
        this.walkingDistance = walkingDistance;
    }

    public int getWalkingDistance() {
        return walkingDistance;
    }

    public void setWalkingDistanceEnabled(boolean enabled) {
        walkingDistanceEnabled = enabled;
    }

    public void setInterceptingEnabled(boolean intercepting) {
        this.intercepting = intercepting;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With intercepting on, returning false drops the whole gesture before the map or its
        // children see it; with it off, touches are dispatched as usual.
        return !intercepting && super.dispatchTouchEvent(ev);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (map != null) {
            map.setMyLocationEnabled(enabled);
        }
    }

    public void setMyLocationButtonVisibility(boolean visible) {
        myLocationButtonVisible = visible;
    }

    public void setLocation(Location location, boolean animate) {
        centerOn(location.getLatitude(), location.getLongitude(), animate);
    }

    /**
     * Example: centerOn(51.5, -0.1, false) jumps the camera to that point at zoom 15, while
     * animate true glides there. Before the map is ready, the call does nothing.
     */
    public void centerOn(double lat, double lon, boolean animate) {
        if (map == null) {
            return;
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), ZOOM);
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void refreshLayout() {
        requestLayout();
    }

    /** Drops the map; the next initialize starts it again. */
    public void release() {
        // The stop and station lists are kept, so the callback of the next initialize draws them
        // again.
        if (map != null) {
            map.clear();
        }
        map = null;
        initialized = false;
        initializing = false;
    }

    public void saveMapState(Bundle outState) {
        // A null bundle is skipped rather than passed to the MapView.
        if (outState != null) {
            onSaveInstanceState(outState);
        }
    }
}

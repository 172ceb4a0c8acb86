/*
 * Shows a bus's calling points on a Google map inside a map fragment, and turns the
 * device-location layer on and off as the fragment moves through its lifecycle. newInstance puts
 * the calling-point data, the operator group's string value and the destination into the
 * arguments. onCreate injects dependencies first and then reads those arguments back. Once the
 * view exists, the presenter is initialised and the map is requested asynchronously; onMapReady
 * passes the map to the presenter and asks it to draw the calling points. onResume and onPause go
 * through updateLocationState, and map selections are forwarded to an optional CallingPointView
 * listener.
 */
package app.dalrenia.map;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import mapdi.MapComponent;
import mappresenter.CallingPointMapPresenter;
import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPointData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import callingpoints.CallingPointView;
import app.tracking.LocationPermissionHelper;
import app.tracking.LocationPermissionListener;
import rail.plan.OperatorGroup;
import search2.HasDispatchingInjector;
import mapanalytics.AnalyticsTracker;
import app.permissions.Analytics2;
import app.permissions.LocationAware;

import javax.inject.Inject;

public class CallingPointMapFragment extends SupportMapFragment implements MapLocationListener, HasDispatchingInjector, LocationPermissionListener, LocationAware, OnMapReadyCallback {
    /**
     * Set from the arguments in onCreate, and must be non-null with attributes by the time
     * onMapReady reads its origin code.
     */
    private BusCallingPointData callingPoint;
    private String destination;
    @Inject
    Analytics2 locationTracker;
    @Inject
    AnalyticsTracker mapAnalytics;
    @Inject
    LocationPermissionHelper permissionHelper;
    @Inject
    CallingPointMapPresenter presenter;
    /**
     * Stays null until setListener is called; while it is null, onMapLocationSelected drops
     * selections.
     */
    private CallingPointView listener;
    private OperatorGroup operatorGroup;

    /**
     * The operator group is stored as its string value and rebuilt in onCreate with
     * OperatorGroup.fromValue, so operatorGroup2 must be non-null here.
     */
    public static CallingPointMapFragment newInstance(BusCallingPointData data, OperatorGroup operatorGroup2, String destination2) {
        CallingPointMapFragment fragment = new CallingPointMapFragment();
        Bundle extras = new Bundle();
        extras.putParcelable("bus_calling_point_data", data);
        extras.putString("bus_calling_point_operator_group", operatorGroup2.operatorGroup);
        extras.putString("location_destination", destination2);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Starts location updates to this fragment only when the helper reports location as available;
     * it makes no permission request itself.
     */
    private void requestLocationPermission() {
        if (this.permissionHelper.isLocationAvailable()) {
            this.permissionHelper.requestLocationUpdates(this);
        }
    }

    /**
     * Builds the map subcomponent from the app component with a MapComponent wrapping this
     * fragment. attach comes after inject because locationTracker is only set by the injection
     * call.
     */
    public void injectDependencies() {
        App.getInstance().getComponent().plusCallingPointMap(new MapComponent(this)).inject(this);
        this.locationTracker.attach(this);
    }

    /**
     * Enabling needs both the flag and a held permission; then updates are requested and the
     * location layer is shown. Any other case, for example enabled true but no permission, hides
     * the layer and removes this fragment's updates.
     */
    public void updateLocationState(boolean enabled) {
        if (enabled && hasLocationPermission()) {
            requestLocationPermission();
            this.presenter.setMyLocationEnabled(true);
            return;
        }
        this.presenter.setMyLocationEnabled(false);
        this.permissionHelper.removeLocationUpdates(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so the @Inject fields are set before this method or any later
        // callback reads them.
        injectDependencies();
        super.onCreate(savedInstanceState);
        this.callingPoint = getArguments().getParcelable("bus_calling_point_data");
        this.operatorGroup = OperatorGroup.fromValue(getArguments().getString("bus_calling_point_operator_group"));
        this.destination = getArguments().getString("location_destination");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.presenter.setMap(googleMap);
        CallingPointMapPresenter callingPointMapPresenter = this.presenter;
        BusCallingPointData busCallingPointData = this.callingPoint;
        // The origin code is taken from the calling point's own attributes, while the destination
        // is the string passed to newInstance.
        callingPointMapPresenter.showCallingPoints(busCallingPointData, this.operatorGroup, busCallingPointData.getAttributes().getOriginAtcoCode(), this.destination);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates and hides the layer while the fragment is paused; onResume turns
        // them back on only if permission is held.
        updateLocationState(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to locationTracker, which was attached to this fragment
        // during injection.
        this.locationTracker.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLocationState(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init is called before getMapAsync, so the presenter already has the view and saved state
        // when onMapReady later gives it the map.
        this.presenter.init(view, savedInstanceState);
        getMapAsync(this);
        this.mapAnalytics.track();
        // The delayed request is only scheduled when hasLocationPermission reports false.
        if (!hasLocationPermission()) {
            // Ask for the location permission shortly after the view is created.
            view.postDelayed(() -> askForLocationPermission(), 500L);
        }
    }

    @Override
    public void onMapLocationSelected(String title, LatLng location) {
        CallingPointView callingPointView = this.listener;
        if (callingPointView != null) {
            callingPointView.onLocationSelected(title, location);
        }
    }

    @Override
    public void onLocationPermissionRequest() {
        // Shows the location layer and starts updates if location is available; unlike
        // updateLocationState, this path does not call hasLocationPermission first.
        this.presenter.setMyLocationEnabled(true);
        requestLocationPermission();
    }

    private boolean hasLocationPermission() {
        // Passes both the fine and the coarse location permission names to locationTracker.
        return this.locationTracker.hasPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    private void askForLocationPermission() {
        this.locationTracker.requestPermissions();
    }

    public void onLocationRequested() {
        // Hides the location layer but leaves any location updates registered.
        this.presenter.setMyLocationEnabled(false);
    }

    /**
     * Empty: location fixes delivered to this fragment change nothing.
     */
    public void onLocationChanged(Location location) {
    }

    public CharSequence getTitle() {
        return App.getInstance().getString(R.string.title_calling_points_map);
    }

    public void setListener(CallingPointView listener2) {
        this.listener = listener2;
    }
}

/*
 * Base logic for a location search screen. onViewCreated binds the views with ButterKnife, sets up
 * the results list and toolbar, and adjusts the modal search field. As the search text changes,
 * the class switches the visibility of the progress bar, the results card and the message. Typed
 * text, list selections and the current-location row all pass to the SearchLocationView presenter,
 * which searches, returns a chosen FirstGroupLocation and handles location permission. Subclasses
 * supply the adapter, title, hint and modal flag. onViewCreated must run before any method that
 * touches a bound view.
 */
package com.selridex.app.presentation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;

import app.base.LocationSelectionListener;
import app.base.SearchLocationView;
import app.navigation.SearchPresentationView;
import app.network.requestsize.ClickTracer;
import app.ui.util.UiHelper;

import network.ConnectivityChecker;

import resources.DrawableLoader;

import search.LocationSearchStopListener;
import app.routing.Router;

import app.permissions.Analytics2;
import app.permissions.LocationAware;

import java.util.Objects;

public abstract class SearchBasePresentationImpl implements SearchPresentationView, LocationSelectionListener,
        LocationSearchStopListener, View.OnClickListener, LocationAware {

    /**
     * Row that starts a current-location lookup; its click goes to onLocationLayout, and it is
     * shown only if the presenter reports connected when the view is created.
     */
    @BindView(R.id.currentLocationLayout)
    View mCurrentLocationView;

    @BindView(R.id.locationsCardView)
    protected View mLocationsCardView;

    @BindView(R.id.locationsNoResultsMessage)
    TextView mLocationsErrorMessage;

    @BindView(R.id.locationsRecyclerView)
    RecyclerView mLocationsRecyclerView;

    @BindView(R.id.modalSearchField)
    View mModalSearchField;

    @BindView(R.id.searchFieldValueEdit)
    protected EditText mSearchFieldValueEdit;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    /**
     * Package-visible so SearchBasePresentationFieldSetter can assign it; hasLocationPermission is
     * its only reader, so it must be set before the current-location row is tapped while the
     * presenter reports connected.
     */
    Analytics2 permissionChecker;

    /**
     * Bound to the looper of the thread that builds this object; it holds the delayed fetch posted
     * by onLocationLayout, which hideProgress can cancel.
     */
    private Handler handler = new Handler();
    protected Context context;
    protected final SearchLocationView searchPresenter;
    protected Toolbar toolbar;
    protected final Activity activity;
    /**
     * Set through showError; the values "via_location" and "avoid_location" select the
     * cancel-button description, so it must be set before onViewCreated to take effect.
     */
    protected String locationType;
    protected String sourceTag;
    /**
     * Router passed as the constructor's subscriptions argument; hideProgress calls its
     * unsubscribe.
     */
    protected final Router focusBinder;
    private final RecyclerView.LayoutManager layoutManager;

    public SearchBasePresentationImpl(final Context context, final SearchLocationView searchPresenter,
                                      final RecyclerView.LayoutManager layoutManager, final Router subscriptions,
                                      final Activity activity) {
        this.context = context;
        this.activity = activity;
        this.searchPresenter = searchPresenter;
        this.layoutManager = layoutManager;
        this.focusBinder = subscriptions;
    }

    /**
     * Replaces the results with the general internet-connection error; onSearchTextChanged calls
     * this when the device is offline.
     */
    @Override
    public void onPause() {
        progressBar.setVisibility(View.GONE);
        mLocationsCardView.setVisibility(View.GONE);
        mLocationsErrorMessage.setText(activity.getString(R.string.internet_connection_error_general));
        mLocationsErrorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on each text change. Text shorter than the presenter's getResultCode threshold hides
     * everything; with a threshold of 3, "ab" calls onStop and "abc" starts a search. When
     * offline, the connection error is shown instead of searching.
     */
    @Override
    public void onSearchTextChanged(String searchText) {
        if (searchText.length() < searchPresenter.getResultCode()) {
            onStop();
        } else {
            if (ConnectivityChecker.isOnline(context)) {
                // A message left from an earlier empty or offline result is cleared through onStop
                // before the spinner appears, so it does not stay under the spinner.
                if (mLocationsErrorMessage.getVisibility() == View.VISIBLE) {
                    onStop();
                }
                progressBar.setVisibility(View.VISIBLE);
                searchPresenter.performSearch(searchText);
            } else {
                onPause();
            }
        }
    }

    /**
     * Shows the results card and hides the spinner and the message.
     */
    @Override
    public void onResume() {
        progressBar.setVisibility(View.GONE);
        mLocationsCardView.setVisibility(View.VISIBLE);
        mLocationsErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner, the results card and the message; used for text that is too short and
     * before a new online search.
     */
    @Override
    public void onStop() {
        progressBar.setVisibility(View.GONE);
        mLocationsCardView.setVisibility(View.GONE);
        mLocationsErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Shows a long toast with the location-disabled text; getView can return null, and then the
     * text keeps its default alignment.
     */
    @Override
    public void clearFocusListener() {
        Toast toast = Toast.makeText(context, context.getString(R.string.location_disabled), Toast.LENGTH_LONG);
        TextView v = (TextView) (toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null);
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    /**
     * Same centred long toast as clearFocusListener, but with the permission-disabled text.
     */
    @Override
    public void showProgress() {
        Toast toast = Toast.makeText(context, context.getString(R.string.permission_location_disabled), Toast.LENGTH_LONG);
        TextView v = (TextView) (toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null);
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedValues) {

        // Binding must happen first, because every annotated field used below stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, rootView);
        mLocationsRecyclerView.setHasFixedSize(true);
        mLocationsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mLocationsRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        mLocationsRecyclerView.addItemDecoration(dividerItemDecoration);
        // The constructor's layoutManager replaces the LinearLayoutManager set above, so the list
        // uses it.
        mLocationsRecyclerView.setLayoutManager(layoutManager);
        mLocationsRecyclerView.setAdapter(createAdapter());
        // Visibility is decided once here from isConnected and is not updated later in this class.
        mCurrentLocationView.setVisibility(searchPresenter.isConnected() ? View.VISIBLE : View.GONE);

        toolbar = rootView.findViewById(R.id.searchLocationToolbar);

        // The cast throws ClassCastException unless the activity is an AppCompatActivity;
        // getSupportActionBar returns the bar backed by the toolbar just set.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(isModalSearch());

        // Objects.equals accepts a null locationType, which falls through to the station-search
        // description.
        if (Objects.equals(locationType, "via_location") || Objects.equals(locationType, "avoid_location")) {
            appCompatActivity.getSupportActionBar().setHomeActionContentDescription(appCompatActivity.getString(R.string.content_description_cancel_via_avoid_search));
        } else {
            appCompatActivity.getSupportActionBar().setHomeActionContentDescription(appCompatActivity.getString(R.string.content_description_cancel_station_search));
        }

        // Both the indeterminate drawable and the progress drawable are tinted with the primary
        // colour, so the bar matches in either mode.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.
                getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        progressBar.getProgressDrawable().setColorFilter(ContextCompat.
                getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

        mSearchFieldValueEdit.setCompoundDrawablesWithIntrinsicBounds(
                DrawableLoader.load(context, R.drawable.ic_search), null, null, null);
        if (isModalSearch()) {
            searchPresenter.setTitle(getTitle());
            toolbar.setNavigationIcon(R.drawable.ic_close);
            // The close icon sends its click to onClick, which asks the presenter to go back.
            toolbar.setNavigationOnClickListener(this);
            toolbar.setElevation(0);
            mSearchFieldValueEdit.setHint(getSearchHint());
            mModalSearchField.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.colorPrimary));
            mModalSearchField.setVisibility(View.VISIBLE);
        } else {
            mModalSearchField.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-results message with the card hidden.
     */
    @Override
    public void onStart() {
        progressBar.setVisibility(View.GONE);
        mLocationsCardView.setVisibility(View.GONE);
        mLocationsErrorMessage.setText(activity.getString(R.string.search_no_results));
        mLocationsErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The finally block stops ClickTracer tracking even if onBackPressed throws.
        ClickTracer.startTracking(v);
        try {
            searchPresenter.onBackPressed();
        } finally {
            ClickTracer.stopTracking();
        }
    }

    /**
     * Does nothing when the presenter reports not connected. Without fine or coarse location
     * permission it asks the presenter to request permission. Otherwise it checks permission and
     * schedules useCurrentLocation 300 ms later on the member handler.
     */
    @OnClick(R.id.currentLocationLayout)
    public void onLocationLayout() {
        if (isLocationServiceEnabled()) {
            if (!hasLocationPermission()) {
                searchPresenter.requestPermissionDelayed();
            } else {
                searchPresenter.checkLocationPermission();
                handler.postDelayed(this::fetchCurrentLocationDelayed, 300L);
            }
        }
    }

    @Override
    public void hideProgress() {
        // A null token removes every pending callback and message on the member handler. The fetch
        // posted by requestCurrentLocation uses a separate Handler and is not removed.
        handler.removeCallbacksAndMessages(null);
        focusBinder.unsubscribe();
    }

    @Override
    public void onSearchQuerySubmitted(String searchText) {
        // Text at or above the getResultCode threshold is returned as a new FirstGroupLocation
        // built from the raw text; with a threshold of 3, "ab" is ignored.
        if (searchText.length() >= searchPresenter.getResultCode()) {
            searchPresenter.returnLocation(new FirstGroupLocation(searchText));
        }
    }

    /**
     * Same 300 ms delayed fetch as onLocationLayout, without the service and permission checks,
     * posted on a new Handler.
     */
    @Override
    public void requestCurrentLocation() {
        searchPresenter.checkLocationPermission();
        new Handler().postDelayed(this::fetchCurrentLocation, 300L);
    }

    private void fetchCurrentLocation() {
        searchPresenter.useCurrentLocation();
    }

    /**
     * Asks permissionChecker about the fine and coarse location permissions; a null
     * permissionChecker throws NullPointerException here.
     */
    private boolean hasLocationPermission() {
        return this.permissionChecker.hasAnyPermission(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void fetchCurrentLocationDelayed() {
        searchPresenter.useCurrentLocation();
    }


    @Override
    public void onLocationSelected(FirstGroupLocation firstGroupLocation) {
        searchPresenter.returnLocation(firstGroupLocation);
    }

    @Override
    public void showEmptyState() {
        UiHelper.hideKeyboard(mSearchFieldValueEdit);
    }

    /**
     * Called once, in onViewCreated, after the layout manager is set.
     */
    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract String getTitle();

    protected abstract String getSearchHint();

    /**
     * Read in onViewCreated both to show the toolbar title and to choose between the modal setup
     * and hiding the search field.
     */
    protected abstract boolean isModalSearch();

    @Override
    public void onLocationSearchStopped() {
        searchPresenter.checkLocationPermission();
    }

    public boolean isLocationServiceEnabled() {
        return searchPresenter.isConnected();
    }

    @Override
    public void setQuery(final String query) {
        sourceTag = query;
    }

    /**
     * Stores the argument as locationType, the value onViewCreated uses to pick the cancel
     * description.
     */
    @Override
    public void showError(final String error) {
        locationType = error;
    }

    @Override
    public void onOptionsItemSelected(final MenuItem item) {
        // Every menu item is handled the same way, by going back.
        activity.onBackPressed();
    }
}

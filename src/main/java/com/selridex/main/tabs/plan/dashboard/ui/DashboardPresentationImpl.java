/*
 * Runs a dashboard screen that pairs a walking-distance map with cards of recent searches, saved
 * places, saved stops and saved bus routes, and hands every user choice to an injected navigator.
 * Two flags gate nearly all map work: active, set through setSavedPlacesVisible, and
 * locationEnabled, set through setRefreshing. Lifecycle, location and stop updates for the map are
 * dropped unless both are true. Opening the map slides the search bar and card list away and
 * recomputes map padding, while requestLocationPermission reverses it. Each card is refreshed by
 * reloading its adapter from PreferencesManager or SecureStorageManager and then updating the
 * card's empty state. The open state survives recreation through the "KEY_IS_MAP_OPEN" bundle
 * entry, and map state can be carried across onDestroy in savedState.
 */
package com.selridex.main.tabs.plan.dashboard.ui;

import javax.inject.Inject;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.RecentSearch;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.FavouriteBusRoute;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.app.ui.alert.AlertView;
import com.selridex.app.ui.card.CardView;
import com.selridex.app.ui.map.TouchableNestedScrollView;
import com.selridex.app.ui.map.WalkingDistanceMapView;
import com.selridex.app.ui.offer.OfferView;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopData;
import com.selridex.main.tabs.plan.dashboard.net.models.Offer;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationData;
import com.selridex.main.tabs.plan.dashboard.net.models.TravelAlert;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.List;

import config.ConfigManager;
import dashboard.DashboardView;
import resources.DrawableLoader;
import app.ui.util.DimensionUtils;

/**
 * Serves as listener for all four adapters and the map, and as a global layout listener so padding
 * and button margins are computed from real view heights.
 */
public class DashboardPresentationImpl implements DashboardView,
        RecentSearchesAdapter.RecentSearchListener,
        SavedStopsAdapter.SavedStopListener,
        SavedPlacesAdapter.SavedPlaceListener,
        SavedBusRoutesAdapter.BusRouteListener,
        DecoratedSavedPlacesAdapter.NewLocationListener,
        WalkingDistanceMapView.MapListener,
ViewTreeObserver.OnGlobalLayoutListener

{
    /**
     * The bound views are injected by ButterKnife.bind in onViewCreated and are null before it,
     * which is why the card refresh methods null-check their card.
     */
    @BindView(R.id.searchFieldValueEdit)
    AppCompatEditText mSearchFieldValueEdit;
    @BindView(R.id.map)
    WalkingDistanceMapView mMapView;
    @BindView(R.id.openCloseMapContainer)
    LinearLayout mOpenCloseMapContainer;
    @BindView(R.id.iconOpenCloseMap)
    ImageView mIconCloseMapButton;
    @BindView(R.id.searchContainer)
    LinearLayout mSearchContainer;
    @BindView(R.id.textOpenCloseMap)
    TextView mTextCloseMapButton;
    @BindView(R.id.mapWindow)
    View mMapWindowView;
    @BindView(R.id.nestedScrollView)
    TouchableNestedScrollView mScrollView;
    @BindView(R.id.recentSearchesCard)
    CardView mRecentSearchesCard;
    @BindView(R.id.savedPlacesCard)
    CardView mSavedPlacesCard;
    @BindView(R.id.savedBusRoutesCard)
    CardView mSavedBusRoutesCard;
    @BindView(R.id.savedStopsAndStationsCard)
    CardView mSavedStopsAndStationsCard;
    @BindView(R.id.alertView)
    AlertView mAlertView;
    @BindView(R.id.contentContainerView)
    View mContentContainerView;
    @BindView(R.id.offerView)
    OfferView mOfferView;
    @BindView(R.id.toolbar)
    View mLogoContainer;
    @BindView(R.id.footerSpace)
    View mFooterSpace;
    @BindView(R.id.liveTimesInfoContainer)
    View mLiveTimesContainer;
    @BindView(R.id.footerImage)
    ImageView mFooterImage;
    @BindView(R.id.openMapTopContainer)
    View mOpenMapTopContainer;


    /**
     * Loaded in onViewCreated; the slide-out-to-top animation chains into showing the top map bar,
     * and the slide-out-to-bottom one hides the card list when it ends.
     */
    private Animation slideInTopAnimation;
    private Animation slideOutTopAnimation;
    private Animation slideInBottomAnimation;
    private Animation slideOutBottomAnimation;

    /**
     * True while the map is expanded; written to the bundle under KEY_IS_MAP_OPEN and returned by
     * isLocationEnabled.
     */
    private boolean mapOpen = false;
    /**
     * Set only by setSavedPlacesVisible; while false, the map is never shown or padded and
     * onGlobalLayout does nothing.
     */
    private boolean active = false;
    /**
     * Set when the user leaves for a place search or the map pauses, so onDestroy keeps a fresh
     * Bundle of map state instead of discarding it.
     */
    private boolean mapNeedsRestore = false;
    /**
     * Set only by setRefreshing; together with active it decides whether map calls go through.
     */
    private boolean locationEnabled = false;
    /**
     * Handed to mMapView.initialize by showMap; comes either from the incoming instance state or
     * from the Bundle filled in onDestroy, and null means the map starts without saved state.
     */
    private Bundle savedState;
    /**
     * Taken from the map view after binding; updateOpenCloseButton reads resources and strings
     * through it, so that method must not run before onViewCreated.
     */
    private Context context;
    private final PreferencesManager preferencesManager;
    private final ConfigManager featureFlags;
    private final DecoratedSavedPlacesAdapter savedPlacesAdapter;
    private final SavedStopsAdapter savedStopsAdapter;
    private final SavedBusRoutesAdapter savedBusRoutesAdapter;
    private final RecentSearchesAdapter recentSearchesAdapter;
    /**
     * Fully qualified because the DashboardView this class implements is a different type; all
     * navigation and screen-level actions go through this object.
     */
    private final app.dashboard.DashboardView dashboardNavigator;
    private final SecureStorageManager secureStorageManager;
    private final Picasso picasso;

    /**
     * Only stores the injected collaborators; no view work happens until onViewCreated.
     */
    @Inject
    public DashboardPresentationImpl(PreferencesManager preferencesManager,
                                     SecureStorageManager secureStorageManager,
                                     ConfigManager featureFlags,
                                     DecoratedSavedPlacesAdapter savedPlacesAdapter,
                                     SavedStopsAdapter savedStopsAdapter,
                                     SavedBusRoutesAdapter savedBusRoutesAdapter,
                                     RecentSearchesAdapter recentSearchesAdapter,
                                     app.dashboard.DashboardView dashboardNavigator,
                                     Picasso picasso) {
        this.preferencesManager = preferencesManager;
        this.featureFlags = featureFlags;
        this.savedPlacesAdapter = savedPlacesAdapter;
        this.savedStopsAdapter = savedStopsAdapter;
        this.savedBusRoutesAdapter = savedBusRoutesAdapter;
        this.recentSearchesAdapter = recentSearchesAdapter;
        this.dashboardNavigator = dashboardNavigator;
        this.secureStorageManager = secureStorageManager;
        this.picasso = picasso;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, since every view field used below is null until it runs.
        ButterKnife.bind(this, view);
        // Both views report layout passes to onGlobalLayout so map padding can be recomputed once
        // heights are known; that handler later removes and re-adds only the scroll view
        // registration.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mAlertView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The context is borrowed from the map view, which is why this line has to follow the
        // binding.
        context = mMapView.getContext();

        // Clickable but not focusable, so a tap reaches onSearchFieldValueEditClick and opens the
        // search screen instead of a keyboard.
        mSearchFieldValueEdit.setClickable(true);
        mSearchFieldValueEdit.setFocusable(false);
        mSearchFieldValueEdit.setEnabled(true);
        mSearchFieldValueEdit.setHint(R.string.search_hint_enter_place_name);
        mSearchFieldValueEdit.setCompoundDrawablesWithIntrinsicBounds(DrawableLoader.load(context, R.drawable.ic_search), null, null, null);

        // Each optional card is made visible only when its feature flag is on and is filled at
        // once; for saved places, hideLoading is the reload step.
        if (featureFlags.isSavedPlacesEnabled()) {
            mSavedPlacesCard.setVisibility(View.VISIBLE);
            mSavedPlacesCard.setTitle(R.string.saved_places_card);
            mSavedPlacesCard.setMoreVisible(false);
            mSavedPlacesCard.setAdapter(savedPlacesAdapter);
            savedPlacesAdapter.setListener(this);
            savedPlacesAdapter.setSavedPlacesListener(this);
            hideLoading();
        }

        // A single card holds both bus stops and rail stations, so either flag shows it;
        // clearSearch loads the favourites into it.
        if (featureFlags.isFavouritesBusEnabled() || featureFlags.isFavouritesRailEnabled()) {
            mSavedStopsAndStationsCard.setVisibility(View.VISIBLE);
            mSavedStopsAndStationsCard.setTitle(R.string.saved_stops_and_stations_card);
            mSavedStopsAndStationsCard.setEmptyMessage(R.string.saved_stops_and_stations_card_empty);
            mSavedStopsAndStationsCard.setMoreVisible(false);
            mSavedStopsAndStationsCard.setAdapter(savedStopsAdapter);
            savedStopsAdapter.setListener(this);
            clearSearch();
        }

        // showEmptyState is the call that loads the favourite bus routes into this card.
        if (featureFlags.isFavouritesBusRouteEnabled()) {
            mSavedBusRoutesCard.setVisibility(View.VISIBLE);
            mSavedBusRoutesCard.setTitle(R.string.saved_bus_routes_card);
            mSavedBusRoutesCard.setEmptyMessage(R.string.saved_bus_routes_card_empty);
            mSavedBusRoutesCard.setMoreVisible(false);
            mSavedBusRoutesCard.setAdapter(savedBusRoutesAdapter);
            savedBusRoutesAdapter.setListener(this);
            showEmptyState();
        }

        // A missing bundle or key leaves mapOpen false, so the map starts collapsed.
        if (savedInstanceState != null) {
            mapOpen = savedInstanceState.getBoolean("KEY_IS_MAP_OPEN", false);
        }

        // A savedState already kept from an earlier onDestroy takes priority over the incoming
        // bundle.
        if (active) {
            if ((savedState == null) && (savedInstanceState != null)) {
                // The saved state is handed to the map when it is initialized.
                savedState = savedInstanceState;
            }
            // Makes the map visible and starts its initialization if it has not begun yet.
            showMap();

            if ((savedState != null) && mapOpen) {
                // Reopen the map without animation once the view has been laid out.
                view.post(this::openMapDeferred);
            }
        }

        // Unlike the other cards this one has no flag and is always set up; showLoading fills it
        // with the recent searches.
        mRecentSearchesCard.setTitle(R.string.recent_searches);
        mRecentSearchesCard.setEmptyMessage(R.string.recent_searches_empty);
        mRecentSearchesCard.setMoreVisible(false);
        mRecentSearchesCard.setAdapter(recentSearchesAdapter);
        recentSearchesAdapter.setListener(this);
        showLoading();


        // The four animations are created per view, so the listeners below always refer to the
        // views bound in this call.
        slideInTopAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_from_top_dashboard);
        slideOutTopAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_to_top_dashboard);
        slideInBottomAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_from_bottom_dashboard);
        slideOutBottomAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_to_bottom_dashboard);

        // When the search bar has slid out, the top map bar becomes visible and slides in, so the
        // two bars never animate at the same time.
        slideOutTopAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mOpenMapTopContainer.setVisibility(View.VISIBLE);
                mOpenMapTopContainer.startAnimation(slideInTopAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Performs the same hiding as the non-animated branch of openMap, but only once the slide
        // finishes so the card list stays visible while moving.
        slideOutBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mScrollView.scrollTo(0, 0);
                mSearchContainer.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // A tap on the map window can only open the map, whereas the corner button toggles it.
        mMapWindowView.setOnClickListener(this::onMapToggleClick);
        mOpenCloseMapContainer.setOnClickListener(this::onMapOpenCloseClick);

        // Exactly one of the footer image and the plain spacer is visible, depending on the flag.
        if (featureFlags.isDashboardFooterImageEnabled()) {
            mFooterSpace.setVisibility(View.GONE);
            mFooterImage.setVisibility(View.VISIBLE);
        } else {
            mFooterSpace.setVisibility(View.VISIBLE);
            mFooterImage.setVisibility(View.GONE);
        }
    }

    /**
     * Stops arriving while the map is inactive or location is off are discarded, not queued.
     */
    @Override
    public void showNearbyStops(List<BusStopData> busStops) {
        if (active && locationEnabled) {
            mMapView.setBusStops(busStops);
        }
    }

    /**
     * Same gating as for stops; stations are only forwarded to a live map.
     */
    @Override
    public void showNearbyStations(List<TrainStationData> trainStations) {
        if (active && locationEnabled) {
            mMapView.setTrainStations(trainStations);
        }
    }

    /**
     * The id is passed unchanged to the map as its walking-distance radius.
     */
    @Override
    public void setSelectedTab(int id) {
        mMapView.setWalkingDistanceRadius(id);
    }

    /**
     * Each end becomes a location of its display name plus its id prefixed with "place_id:", so an
     * origin with id 42 is sent as "place_id:42".
     */
    @Override
    public void onRecentSearchSelected(RecentSearch search) {
        dashboardNavigator.updateJourneyLocations(
                new FirstGroupLocation(search.getOrigin().getAttributes().getName(), "place_id:" + search.getOrigin().getId()),
                new FirstGroupLocation(search.getDestination().getAttributes().getName(), "place_id:" + search.getDestination().getId()));
    }

    @Override
    public void onBusRouteSelected(FavouriteBusRoute route) {
        dashboardNavigator.openFavouriteBusRoute(route);
    }

    @Override
    public void onFavouriteSelected(Favourite favourite) {
        dashboardNavigator.openFavourite(favourite);
    }

    /**
     * A new popup is built for every request, so each one captures the item it was opened for.
     */
    @Override
    public void onBusRouteMenuRequested(View anchor, FavouriteBusRoute route) {
        createBusRouteMenu(anchor, route).show();
    }

    @Override
    public void onFavouriteMenuRequested(View anchor, Favourite favourite) {
        createFavouriteMenu(anchor, favourite).show();
    }

    @Override
    public void onSavedPlaceSelected(SavedPlace savedPlace) {
        dashboardNavigator.showSavedPlaceDetails(savedPlace);
    }

    @Override
    public void onSavedPlaceMenuRequested(View anchor, SavedPlace savedPlace) {
        createSavedPlaceMenu(anchor, savedPlace).show();
    }

    /**
     * The popup is themed through a ContextThemeWrapper around the anchor's context, and the click
     * lambda captures the route so the handler acts on the right entry; the two builders below
     * follow the same pattern with their own menus.
     */
    private PopupMenu createBusRouteMenu(View anchor, FavouriteBusRoute route) {
        Context wrapper = new ContextThemeWrapper(anchor.getContext(), R.style.popup_menu);
        PopupMenu popup = new PopupMenu(wrapper, anchor);
        popup.setOnMenuItemClickListener(item -> onBusRouteMenuItemClick(route, item));
        popup.getMenuInflater().inflate(R.menu.saved_bus_route_item_options, popup.getMenu());
        return popup;
    }

    private PopupMenu createFavouriteMenu(View anchor, Favourite favourite) {
        Context wrapper = new ContextThemeWrapper(anchor.getContext(), R.style.popup_menu);
        PopupMenu popup = new PopupMenu(wrapper, anchor);
        popup.setOnMenuItemClickListener(item -> onFavouriteMenuItemClick(favourite, item));
        popup.getMenuInflater().inflate(R.menu.saved_stop_item_options, popup.getMenu());
        return popup;
    }
    
    private PopupMenu createSavedPlaceMenu(View anchor, SavedPlace savedPlace) {
        Context wrapper = new ContextThemeWrapper(anchor.getContext(), R.style.popup_menu);
        PopupMenu popup = new PopupMenu(wrapper, anchor);
        popup.setOnMenuItemClickListener(item -> onSavedPlaceMenuItemClick(savedPlace, item));
        popup.getMenuInflater().inflate(R.menu.saved_place_item_options, popup.getMenu());
        return popup;
    }

    /**
     * Returns true only for the remove item; after removing, showEmptyState reloads the route list
     * so the card drops the entry and can show its empty message.
     */
    private boolean onBusRouteMenuItemClick(FavouriteBusRoute route, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionRemoveFavouriteBusRoute:
                preferencesManager.removeFavouriteBusRoute(route);
                showEmptyState();
                return true;
            default:
                return false;
        }
    }

    /**
     * Removal writes through PreferencesManager and then clearSearch reloads the favourites card;
     * rename and reorder are handed to the navigator.
     */
    private boolean onFavouriteMenuItemClick(Favourite favourite, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionRenameFavourite:
                dashboardNavigator.showFavouriteOptions(favourite);
                return true;
            // Shares its item id with the reorder entry of the saved place menu but leads to
            // reordering saved stops here.
            case R.id.actionReorderSavedPlace:
                dashboardNavigator.showReorderSavedStops();
                return true;
            case R.id.actionRemoveFavourite:
                preferencesManager.removeFavourite(favourite);
                clearSearch();
                return true;
            default:
                return false;
        }
    }


    /**
     * Saved places live in SecureStorageManager, so removal goes there and hideLoading reloads the
     * card from the same store.
     */
    private boolean onSavedPlaceMenuItemClick(SavedPlace savedPlace, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionEditSavedPlace:
                dashboardNavigator.searchSavedPlace(savedPlace);
                return true;
            case R.id.actionReorderSavedPlace:
                dashboardNavigator.showReorderSavedPlaces();
                return true;
            case R.id.actionRemoveSavedPlace:
                secureStorageManager.removeSavedPlace(savedPlace);
                hideLoading();
                return true;
            default:
                return false;
        }
    }

    /**
     * Marking the map for restore means that if the view is destroyed while the user is on the
     * search screen, onDestroy keeps the map state for the return.
     */
    @Override
    public void onLocationSelected(String name, LatLng locationData) {
        mapNeedsRestore = true;
        dashboardNavigator.searchNearbyPlaces(name, locationData);
    }

    /**
     * Same restore marking as onLocationSelected before the navigator starts a search at the given
     * point.
     */
    @Override
    public void onSearchPlaceSelected(String name, LatLng locationData) {
        mapNeedsRestore = true;
        dashboardNavigator.searchPlaceAtLocation(name, locationData);
    }

    /**
     * With mapNeedsRestore, a new Bundle is filled by onSaveInstanceState and kept in savedState
     * for the next showMap, and the flag is cleared; otherwise savedState becomes null and the map
     * comes back fresh with no open flag stored.
     */
    @Override
    public void onDestroy() {
        if (active && locationEnabled) {
            // Release map instance
            if (mapNeedsRestore) {
                savedState = new Bundle();
                mapNeedsRestore = false;
            } else {
                savedState = null;
            }
            onSaveInstanceState(savedState);

            // The map is released before its own destroy callback; neither runs unless active and
            // location are both on.
            mMapView.release();
            mMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (active && locationEnabled) {
            mMapView.onLowMemory();
        }
    }

    /**
     * Pausing also marks the map for restore, so a destroy that follows a pause keeps map state.
     */
    @Override
    public void onPause() {
        if (active && locationEnabled) {
            mMapView.onPause();
            mapNeedsRestore = true;
        }
    }

    @Override
    public void onResume() {
        // The layout is refreshed after resume so the map redraws at its current size.
        if (active && locationEnabled) {
            mMapView.onResume();
            mMapView.refreshLayout();
        }
    }

    /**
     * Also called from onDestroy with its own Bundle or null; map state is written only while
     * active, and the open flag only when a bundle exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (active) {
            mMapView.saveMapState(outState);
        }
        if (outState != null) {
            outState.putBoolean("KEY_IS_MAP_OPEN", mapOpen);
        }
    }

    /**
     * Reports whether the map is expanded, not any device location setting.
     */
    @Override
    public boolean isLocationEnabled() {
        return mapOpen;
    }

    /**
     * Only stores the flag into active; nothing is shown or hidden until later calls read it.
     */
    @Override
    public void setSavedPlacesVisible(boolean active) {
        this.active = active;
    }

    /**
     * Stores the flag first, then, when active, toggles the my-location layer: true shows and if
     * needed initializes the map, false hides both map views and releases the map; mapOpen is left
     * unchanged in both cases.
     */
    @Override
    public void setRefreshing(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
        if (active) {
            mMapView.setMyLocationEnabled(locationEnabled);
            if (this.locationEnabled) {
                showMap();
            } else {
                setMapVisible(false);
                mMapView.release();
            }
        }
    }

    @Override
    public void updateLocation(Location location, boolean animate) {
        // Ignored unless the map is active and location is enabled.
        if (active && locationEnabled) {
            mMapView.setLocation(location, animate);
        }
    }

    /**
     * Collapses an expanded map, reversing openMap; mapOpen is cleared first so updateMapPadding
     * computes the collapsed padding, and the layout refresh is posted so it runs after the
     * visibility changes below.
     */
    @Override
    public void requestLocationPermission() {
        if (active && locationEnabled) {
            mapOpen = false;
            mMapView.post(this::updateMapAfterClose);
            mMapView.setWalkingDistanceEnabled(false);
            // Intercepting is turned back on, the reverse of openMap, where it is turned off so
            // the map receives gestures.
            mMapView.setInterceptingEnabled(true);

            // Search bar and card list slide back in while the top map bar is hidden at once
            // without animation.
            mSearchContainer.startAnimation(slideInTopAnimation);
            mScrollView.startAnimation(slideInBottomAnimation);
            mSearchContainer.setVisibility(View.VISIBLE);
            mOpenMapTopContainer.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            mScrollView.setTouchable(true);
            updateMapPadding(mapOpen);
            dashboardNavigator.hideProgress();
        }
    }

    /**
     * Posted from requestLocationPermission so the map re-measures after the card list is shown
     * again.
     */
    private void updateMapAfterClose() {
        mMapView.refreshLayout();
    }

    @Override
    public void centerMap(final double lat, double lon, final boolean animate) {
        // Ignored unless the map is active and location is enabled.
        if (active && locationEnabled) {
            mMapView.centerOn(lat, lon, animate);
        }
    }

    @Override
    public void showOffers(List<Offer> offers) {
        // Only the first offer is shown; an empty list leaves the offer view as it was.
        if (offers.isEmpty()) {
            return;
        }
        Offer offer = offers.get(0);
        mOfferView.loadImage(offer.getAttributes().getImageUrl(), picasso);
        mOfferView.setText(offer.getAttributes().getText());
        // The click handler captures this offer, so a later showOffers call replaces both its
        // content and its target.
        mOfferView.setOnClickListener(v -> onOfferClick(offer, v));
    }

    /**
     * Despite the name, this reloads the saved places from secure storage into the adapter; the
     * null check lets it run before views are bound, with only the adapter updated.
     */
    @Override
    public void hideLoading() {
        savedPlacesAdapter.setSavedPlaces(secureStorageManager.getSavedPlaceList());
        if (mSavedPlacesCard != null)
            mSavedPlacesCard.updateEmptyState();
    }

    @Override
    public void showLoading() {
        // Reloads recent searches into the adapter, then lets the card show its list or its empty
        // message.
        recentSearchesAdapter.setRecentSearches(preferencesManager.getRecentSearches());
        if (mRecentSearchesCard != null)
            mRecentSearchesCard.updateEmptyState();
    }

    @Override
    public void clearSearch() {
        // Reloads saved stops and stations from PreferencesManager; the card update is skipped
        // until the view is bound.
        savedStopsAdapter.setFavourites(preferencesManager.getFavourites());
        if (mSavedStopsAndStationsCard != null)
            mSavedStopsAndStationsCard.updateEmptyState();
    }

    @Override
    public void showEmptyState() {
        // Reloads favourite bus routes into the adapter; the card update is skipped until the view
        // is bound.
        savedBusRoutesAdapter.setRoutes(preferencesManager.getFavouriteBusRoutes());
        if (mSavedBusRoutesCard != null)
            mSavedBusRoutesCard.updateEmptyState();
    }

    @Override
    public void showMessage(String string) {
        // Writes the given text into the search field.
        mSearchFieldValueEdit.setText(string);
    }

    /**
     * Expands the map only when active and location are both on; the counter incremented here
     * feeds the hint rule in updateOpenCloseButton.
     */
    public void openMap(boolean showAnimation) {
        if (active && locationEnabled) {
            preferencesManager.incrementCounterMapOpened();
            mapOpen = true;
            // Intercepting is turned off and the scroll view made untouchable so gestures go to
            // the map while it is expanded.
            mMapView.setInterceptingEnabled(false);
            mScrollView.setTouchable(false);
            // The search bar is hidden at once; with animation it becomes GONE later in the
            // slide-out listener, without animation right below.
            mSearchContainer.setVisibility(View.INVISIBLE);

            if (showAnimation) {
                mSearchContainer.startAnimation(slideOutTopAnimation);
                mScrollView.startAnimation(slideOutBottomAnimation);
            } else {
                mOpenMapTopContainer.setVisibility(View.VISIBLE);
                mScrollView.scrollTo(0, 0);
                mSearchContainer.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
            }

            // Padding is applied before the posted layout refresh so the map re-measures with the
            // expanded padding; the rail search is shown last.
            mMapView.setWalkingDistanceEnabled(true);
            updateMapPadding(mapOpen);
            mMapView.post(this::refreshMapLayout);
            dashboardNavigator.showRailSearch();
        }
    }

    /**
     * When active, drops the scroll view registration, recomputes padding from current heights,
     * and re-registers through a post so a later layout pass triggers it again; while inactive
     * nothing is removed or recomputed.
     */
    @Override
    public void onGlobalLayout() {
        if (active) {
            mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            updateMapPadding(mapOpen);
            mOpenCloseMapContainer.post(this::registerScrollLayoutListener);
        }
    }

    @Override
    public void showTravelAlert(TravelAlert alert) {
        // With an alert, the next arrow appears only when it has a URL and the content's top
        // margin is removed so it sits under the alert.
        if (alert != null) {
            mAlertView.setImageNextVisible(!TextUtils.isEmpty(alert.getAttributes().getUrl()));
            mAlertView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentContainerView.getLayoutParams();
            lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
            mContentContainerView.setLayoutParams(lp);
            mAlertView.setText(alert.getAttributes().getText());
            mAlertView.setOnClickListener(v -> onTravelAlertClick(alert, v));
        } else {
            // Without an alert, the content gets a 6 dp top margin converted to pixels, for
            // example 12 px on a density of 2.
            mAlertView.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentContainerView.getLayoutParams();
            lp.setMargins(lp.leftMargin, (int) DimensionUtils.dpToPx(6.0F, mContentContainerView.getContext()), lp.rightMargin, lp.bottomMargin);
            mContentContainerView.setLayoutParams(lp);
        }
    }

    /**
     * Taps on an alert without a URL do nothing.
     */
    private void onTravelAlertClick(final TravelAlert travelAlert, View view) {
        if (!TextUtils.isEmpty(travelAlert.getAttributes().getUrl())) {
            dashboardNavigator.showTravelAlert(travelAlert);
        }
    }

    /**
     * Taps on an offer without a URL do nothing.
     */
    private void onOfferClick(final Offer offer, View view) {
        if (!TextUtils.isEmpty(offer.getAttributes().getUrl())) {
            dashboardNavigator.openOffer(offer);
        }
    }

    /**
     * A tap on the map window while expanded is ignored.
     */
    private void onMapToggleClick(View view) {
        if (!mapOpen) {
            openMap(true);
        }
    }

    /**
     * A point picked on the map is passed straight to the navigator.
     */
    @Override
    public void onLatLngSelected(LatLng locationData) {
        dashboardNavigator.updateLocation(locationData);
    }

    /**
     * The map's open state is relayed so the navigator can show or hide saved places.
     */
    @Override
    public void onMapStateChanged(boolean show) {
        dashboardNavigator.showSavedPlaces(show);
    }

    @OnClick(R.id.searchFieldValueEdit)
    public void onSearchFieldValueEditClick() {
        // Fires because the field is clickable but not focusable.
        dashboardNavigator.showSearchPlaces();
    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {
        // The search field's focus state decides whether the navigator follows the device
        // location.
        dashboardNavigator.setFollowingLocation(hasFocus);
    }

    /**
     * The corner button toggles: collapsing goes through requestLocationPermission and expanding
     * through openMap with animation.
     */
    private void onMapOpenCloseClick(View view) {
        if (mapOpen) {
            requestLocationPermission();
        } else {
            openMap(true);
        }
    }

    /**
     * The map window and the map itself are always shown or hidden together.
     */
    private void setMapVisible(boolean visible) {
        mMapWindowView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mMapView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Expanded, the top padding clears the logo bar and top map bar; collapsed, top clears the
     * logo bar and search bar and bottom covers all below the window, e.g. map 1000, logo 100,
     * search 150 and window 300 give top 250 and bottom 450, leaving the 300 px window as the
     * visible map.
     */
    private void updateMapPadding(boolean open) {
        if (active) {
            if (open) {
                int paddingTop = mLogoContainer.getHeight() + mOpenMapTopContainer.getHeight();
                mMapView.setMapPadding(0, paddingTop, 0, 0);
                mMapView.setMyLocationButtonVisibility(true);
            } else {
                mMapView.setMyLocationButtonVisibility(false);
                int paddingTop = mLogoContainer.getHeight() + mSearchContainer.getHeight();
                int mapHeight = mMapView.getHeight();
                int paddingBottom = mapHeight - (paddingTop + mMapWindowView.getHeight());
                mMapView.setMapPadding(0, paddingTop, 0, paddingBottom);
            }
        }
        // Runs whether or not the map is active, but the button method checks active itself.
        updateOpenCloseButton(open);
    }

    private void updateOpenCloseButton(boolean open) {
        if (active) {
            // The text label is shown while the open counter is below the configured limit, so a
            // limit of 3 shows it for counter values 0, 1 and 2.
            boolean showButtonText = preferencesManager.getCounterMapOpened() < featureFlags.getDisplayTimesTextHintOpenCloseButton();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mOpenCloseMapContainer.getLayoutParams();
            int defaultMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
            String description;
            int buttonDrawable;
            int buttonLabel = R.string.open_map;
            if (open) {
                // Expanded, the button keeps only the default margins in the corner, with the
                // close label and icon.
                lp.setMargins(0, 0, defaultMargin, defaultMargin);
                description = context.getString(R.string.content_description_close_map);
                buttonDrawable = R.drawable.ic_map_close;
                if (showButtonText) {
                    buttonLabel = R.string.close_map;
                }
            } else {
                // Collapsed, the bottom margin repeats the bottom padding gap, so with the numbers
                // above (450 plus the default margin) the button sits at the window's lower edge;
                // the label stays at the open text.
                int mapHeight = mMapView.getHeight();
                int paddingTop = mLogoContainer.getHeight() + mSearchContainer.getHeight();
                int buttonMargin = mapHeight - (paddingTop + mMapWindowView.getHeight());
                lp.setMargins(0, 0, defaultMargin, buttonMargin + defaultMargin);
                description = context.getString(R.string.content_description_open_map);
                buttonDrawable = R.drawable.ic_map_open;
            }
            mOpenCloseMapContainer.setLayoutParams(lp);
            if (showButtonText) {
                mTextCloseMapButton.setVisibility(View.VISIBLE);
                mTextCloseMapButton.setText(context.getString(buttonLabel));
            } else {
                mTextCloseMapButton.setVisibility(View.GONE);
            }
            mIconCloseMapButton.setImageResource(buttonDrawable);
            mOpenCloseMapContainer.setContentDescription(description);
        }
    }

    /**
     * Always makes the map visible, but initializes it only once: not while a previous
     * initialization is still running, and with savedState and the stored walking distance.
     */
    public void showMap() {
        setMapVisible(true);
        if (!mMapView.isInitialized() && !mMapView.isInitializing()) {
            mMapView.initialize(savedState, preferencesManager.getWalkingDistance(), this);
        }
    }

    /**
     * Posted from onViewCreated so the map reopens after layout, without animation, since the
     * views are not yet on screen.
     */
    private void openMapDeferred() {
        openMap(false);
    }

    /**
     * Posted from onGlobalLayout to re-add the registration it just removed.
     */
    private void registerScrollLayoutListener() {
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Posted from openMap so the map re-measures after the card list is hidden.
     */
    private void refreshMapLayout() {
        mMapView.refreshLayout();
    }
}

package com.selridex.app.persistence;

import android.content.SharedPreferences;

import com.selridex.app.model.UnavailableDatesData;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.regions.Region;
import com.selridex.app.model.search.LastTicketSearch;
import com.selridex.app.model.search.RecentSearch;
import com.selridex.app.persistence.model.RecentTicketSearch;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.model.SearchCollectAtStation;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own settings and remembered state, kept in the default shared preferences: saved stops
 * and bus routes, recent searches, the last ticket search and its filters, the payment state, the
 * device id, the chosen region and which guides and demos the user has seen. Listeners registered
 * here hear every key written, among them "favourite_locations", "favourite_bus_routes",
 * "recent_searches" and "walking_distance".
 */
public interface PreferencesManager {

    void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    // Saved stops and stations

    List<Favourite> getFavourites();

    /** Stores the favourite, replacing one with the same id in its place. */
    void addFavourite(Favourite favourite);

    void removeFavourite(Favourite favourite);

    boolean isFavourite(String id);

    /** Moves the saved stop at fromPosition to toPosition. */
    void reorderSavedStops(int fromPosition, int toPosition);

    // Saved bus routes

    List<FavouriteBusRoute> getFavouriteBusRoutes();

    void addFavouriteBusRoute(FavouriteBusRoute route);

    void removeFavouriteBusRoute(FavouriteBusRoute route);

    boolean isFavouriteBusRoute(String id);

    // Recent searches

    List<RecentSearch> getRecentSearches();

    /** Puts the journey first in the recent place searches. */
    void addRecentSearch(RecentSearch search);

    /** Forgets the recent place searches (the settings button). */
    void clearRecentSearches();

    List<RecentTicketSearch> getRecentTicketSearches();

    /** Puts the journey first in the recent ticket searches. */
    void saveRecentTicketSearch(FirstGroupLocation origin, FirstGroupLocation destination);

    /** Puts the station first in the recently searched stations. */
    void addRecentStationSearch(FirstGroupLocation location);

    /** The recently searched stations, as the station search list's section. */
    app.bus.BusService getRecentStationSearched();

    /** The departure boards opened lately, newest first (the Live tab's recent boards). */
    List<com.selridex.app.model.train.recent.RecentStationDepartureBoard> getRecentDepartureBoards();

    /** Puts the board first in the recent departure boards. */
    void addRecentDepartureBoard(com.selridex.app.model.train.recent.RecentStationDepartureBoard board);

    LastTicketSearch getLastTicketSearch();

    void saveLastTicketSearch(FirstGroupLocation origin, FirstGroupLocation destination);

    SearchCollectAtStation getCollectStationSearchedLocation();

    /** Null forgets the station. */
    void saveCollectAtStationLocation(FirstGroupLocation location);

    // Ticket search state

    HashMap<String, Boolean> getServiceFilterMap();

    void setServiceFilterMap(HashMap<String, Boolean> filterMap);

    void setServiceFilterMap(Map<String, Boolean> filterMap);

    void clearServiceFilterMap();

    void saveRailcards(RailcardPassengerGroups[] braroza);

    void removeRailcards();

    boolean isPromoApplied();

    void setIsPromoApplied(boolean promoApplied);

    void setIsSeatAndExtraEmpty(boolean seatAndExtraEmpty);

    void setIsBackFromTicketDelivery(boolean backFromTicketDelivery);

    UnavailableDatesData getUnavailableDatesData();

    void setUnavailableDatesData(UnavailableDatesData unavailableDatesData);

    // Payment

    /** The state of the last payment, as saved by savePaymentSuccess; 0 when none is under way. */
    int getPaymentState();

    void savePaymentSuccess(int state);

    void saveBookingConfirmationData(PurchaseResultModel purchaseResult);

    // Device, region and map

    String getDeviceUUID();

    void setDeviceUUID(String deviceUUID);

    /**
     * The booking reference of a ticket the wallet is to open once it has loaded again (a screen
     * that changed the booking asks for it); null when there is none.
     */
    String getTicketId();

    void setTicketId(String ticketId);

    Region getRegionSelected();

    void saveSelectedRegion(Region region);

    /** The walking distance shown around the user on the map: 420, 840 or 1280. */
    int getWalkingDistance();

    /** Saves the walking distance chosen in settings. */
    void setWalkingDistance(int walkingDistance);

    boolean isBusLiveTimeCountdownEnabled();

    boolean hasSetDefaultSavedPlace();

    void setHasDefaultSavedPlace();

    int getCounterMapOpened();

    void incrementCounterMapOpened();

    // Guides and demos seen

    boolean isStdGuideViewed();

    /** 2 when the guide was shown, 1 when it was hidden. */
    void setStdGuideViewed(int state);

    boolean isSingleSelectionFaresDemoViewed();

    void setSingleSelectionFaresDemoViewStatus(boolean viewed);

    boolean isSeatSelectedDemoViewed();

    void setSeatSelectedDemoViewStatus(boolean viewed);

    boolean isTicketDeliveryViewed();

    void setTicketDeliveryDemoStatus(boolean viewed);

    boolean isITSOTicketDeliveryViewed();

    void setITSOTicketDeliveryDemoStatus(boolean viewed);

    boolean isBikeSpaceDemoViewed();

    void setBikeSpaceDemoViewStatus(boolean viewed);

    boolean isTravelCardDemoViewed();

    void setTravelCardDemoViewStatus(boolean viewed);

    void setCaltaRenDemoViewStatus(boolean viewed);

    void setWalletDemoStatus(boolean viewed);

    void setLoadTicketOntoITSOSmartcardDemoStatus(boolean viewed);
}

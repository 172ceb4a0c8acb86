/*
 * Implements PreferencesManager on the default shared preferences held by the base class. Flags
 * and counters are stored as plain booleans, ints and strings. Lists and objects go through write,
 * which stores Gson JSON, and come back through read or readList, which give null or an empty list
 * when the key is missing or the JSON no longer parses. Each list change reads the whole stored
 * list, changes it in memory and writes it back whole. Recent lists keep the newest item first,
 * drop an equal older entry and are cut to MAX_RECENT. Edits use apply(), and registered listeners
 * hear each key that changes.
 */
package com.selridex.app.persistence

import android.content.Context
import android.content.SharedPreferences
import app.account.RecentSearchesClearer
import com.selridex.app.model.train.recent.RecentStationDepartureBoard
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.selridex.app.model.UnavailableDatesData
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.regions.Region
import com.selridex.app.model.search.LastTicketSearch
import com.selridex.app.model.search.RecentSearch
import com.selridex.app.persistence.model.RecentTicketSearch
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui.StationSection
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.model.SearchCollectAtStation
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * [PreferencesManager] over the default shared preferences. Lists and objects are stored as JSON;
 * a value that no longer parses reads as absent.
 */
class PreferencesManagerImpl @Inject constructor(context: Context) :
    BasePreferencesManagerImpl(context), PreferencesManager, RecentSearchesClearer {

    /**
     * A single Gson instance does all JSON conversion here, and stored values are read back by the
     * same field names they were written with.
     */
    private val gson = Gson()

    /**
     * SharedPreferences holds its listeners weakly, so a caller must keep its own reference to a
     * listener for it to keep firing.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        preferences.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        preferences.unregisterOnSharedPreferenceChangeListener(listener)

    // Saved stops and stations

    override fun getFavourites(): List<Favourite> = readList(KEY_FAVOURITES, object : TypeToken<List<Favourite>>() {}.type)

    /**
     * Keeps the saved order. A favourite whose id is already stored replaces that entry in place;
     * otherwise it goes at the end. With ids [A, B], saving a changed B gives [A, B'] and saving C
     * gives [A, B, C].
     */
    override fun addFavourite(favourite: Favourite) {
        val favourites = getFavourites().toMutableList()
        val index = favourites.indexOfFirst { it.id == favourite.id }
        if (index >= 0) favourites[index] = favourite else favourites.add(favourite)
        write(KEY_FAVOURITES, favourites)
    }

    /**
     * Matches by id only, so a changed copy of a favourite still removes the stored one. The list
     * is written back even when nothing matched.
     */
    override fun removeFavourite(favourite: Favourite) =
        write(KEY_FAVOURITES, getFavourites().filterNot { it.id == favourite.id })

    /**
     * Ids are compared with ==, so a null id matches only a stored favourite whose id is also
     * null.
     */
    override fun isFavourite(id: String?): Boolean = getFavourites().any { it.id == id }

    override fun reorderSavedStops(fromPosition: Int, toPosition: Int) {
        val favourites = getFavourites().toMutableList()
        // Returns without writing when either position falls outside the stored list, instead of
        // letting removeAt or add throw.
        if (fromPosition !in favourites.indices || toPosition !in favourites.indices) return
        // Removing first shifts later items down, so toPosition becomes an index in the shorter
        // list. Moving 0 to 2 in [A, B, C] removes A to leave [B, C], then inserts it at 2 to give
        // [B, C, A].
        favourites.add(toPosition, favourites.removeAt(fromPosition))
        write(KEY_FAVOURITES, favourites)
    }

    // Saved bus routes

    override fun getFavouriteBusRoutes(): List<FavouriteBusRoute> =
        readList(KEY_FAVOURITE_BUS_ROUTES, object : TypeToken<List<FavouriteBusRoute>>() {}.type)

    override fun addFavouriteBusRoute(route: FavouriteBusRoute) {
        // Appends only when no stored route has the same composite id, so saving a route twice
        // keeps one copy. Unlike addFavourite, it never replaces an existing entry.
        if (!isFavouriteBusRoute(route.id)) write(KEY_FAVOURITE_BUS_ROUTES, getFavouriteBusRoutes() + route)
    }

    override fun removeFavouriteBusRoute(route: FavouriteBusRoute) =
        write(KEY_FAVOURITE_BUS_ROUTES, getFavouriteBusRoutes().filterNot { it.id == route.id })

    /**
     * The id comes from FavouriteBusRoute.getId, so the match is on stop, line, direction and
     * operator together. operatorGroup plays no part.
     */
    override fun isFavouriteBusRoute(id: String?): Boolean = getFavouriteBusRoutes().any { it.id == id }

    // Recent searches

    override fun getRecentSearches(): List<RecentSearch> =
        readList(KEY_RECENT_SEARCHES, object : TypeToken<List<RecentSearch>>() {}.type)

    /**
     * The search goes to the front, any equal older entry is dropped, and the list is cut to
     * MAX_RECENT. With [A, B, C, D, E] stored, adding C gives [C, A, B, D, E] and adding F gives
     * [F, A, B, C, D]. Equality is whatever RecentSearch's equals decides.
     */
    override fun addRecentSearch(search: RecentSearch) =
        write(KEY_RECENT_SEARCHES, (listOf(search) + getRecentSearches().filterNot { it == search }).take(MAX_RECENT))

    override fun getRecentTicketSearches(): List<RecentTicketSearch> =
        readList(KEY_RECENT_TICKET_SEARCHES, object : TypeToken<List<RecentTicketSearch>>() {}.type)

    override fun saveRecentTicketSearch(origin: FirstGroupLocation, destination: FirstGroupLocation) {
        // Builds the entry from the two locations, then applies the same front-insert,
        // de-duplicate and cap rule as addRecentSearch.
        val search = RecentTicketSearch(origin, destination)
        write(KEY_RECENT_TICKET_SEARCHES, (listOf(search) + getRecentTicketSearches().filterNot { it == search }).take(MAX_RECENT))
    }

    override fun clearRecentSearches() {
        // Removes the key outright, so the next read finds no string and returns an empty list.
        preferences.edit().remove(KEY_RECENT_SEARCHES).apply()
    }

    /**
     * Overrides RecentSearchesClearer. It clears only the ticket searches and leaves the place
     * searches stored.
     */
    override fun clearRecentTicketSearches() {
        preferences.edit().remove(KEY_RECENT_TICKET_SEARCHES).apply()
    }

    override fun addRecentStationSearch(location: FirstGroupLocation) {
        // The stations are stored wrapped in RecentStations, so the JSON carries them under
        // mLocations. A missing or unparsable value starts from an empty list.
        val stations = read<RecentStations>(KEY_RECENT_STATIONS, RecentStations::class.java)?.locations.orEmpty()
        write(KEY_RECENT_STATIONS, RecentStations((listOf(location) + stations.filterNot { it == location }).take(MAX_RECENT)))
    }

    /**
     * Parses the JSON written by addRecentStationSearch as a StationSection. When nothing is
     * stored or the JSON fails, it returns a new empty StationSection rather than null.
     */
    override fun getRecentStationSearched(): app.bus.BusService =
        read<StationSection>(KEY_RECENT_STATIONS, StationSection::class.java) ?: StationSection()

    override fun getRecentDepartureBoards(): List<RecentStationDepartureBoard> =
        readList(KEY_RECENT_DEPARTURE_BOARDS, object : TypeToken<List<RecentStationDepartureBoard>>() {}.type)

    /**
     * RecentStationDepartureBoard is a data class, so boards with equal names and codes are equal.
     * Reopening a board moves it to the front instead of adding a second copy.
     */
    override fun addRecentDepartureBoard(board: RecentStationDepartureBoard) =
        write(KEY_RECENT_DEPARTURE_BOARDS, (listOf(board) + getRecentDepartureBoards().filterNot { it == board }).take(MAX_RECENT))

    /**
     * Null when no search has been saved or the stored JSON no longer parses.
     */
    override fun getLastTicketSearch(): LastTicketSearch? = read(KEY_LAST_TICKET_SEARCH, LastTicketSearch::class.java)

    override fun saveLastTicketSearch(origin: FirstGroupLocation, destination: FirstGroupLocation) =
        write(KEY_LAST_TICKET_SEARCH, LastTicketSearch(origin, destination))

    override fun getCollectStationSearchedLocation(): SearchCollectAtStation? =
        read(KEY_COLLECT_AT_STATION, SearchCollectAtStation::class.java)

    override fun saveCollectAtStationLocation(location: FirstGroupLocation?) {
        // Null removes the key, so getCollectStationSearchedLocation then returns null. Otherwise
        // the location is wrapped and stored as JSON.
        if (location == null) {
            preferences.edit().remove(KEY_COLLECT_AT_STATION).apply()
        } else {
            write(KEY_COLLECT_AT_STATION, SearchCollectAtStation(location))
        }
    }

    // Ticket search state

    override fun getServiceFilterMap(): HashMap<String, Boolean> =
        read(KEY_SERVICE_FILTER_MAP, object : TypeToken<HashMap<String, Boolean>>() {}.type) ?: HashMap()

    override fun setServiceFilterMap(filterMap: HashMap<String, Boolean>) = write(KEY_SERVICE_FILTER_MAP, filterMap)

    /**
     * Copies into a HashMap before storing, so both overloads write the same JSON and
     * getServiceFilterMap can read it back as a HashMap.
     */
    override fun setServiceFilterMap(filterMap: Map<String, Boolean>) = write(KEY_SERVICE_FILTER_MAP, HashMap(filterMap))

    override fun clearServiceFilterMap() {
        preferences.edit().remove(KEY_SERVICE_FILTER_MAP).apply()
    }

    override fun saveRailcards(braroza: Array<RailcardPassengerGroups>) = write(KEY_RAILCARDS, braroza)

    override fun removeRailcards() {
        preferences.edit().remove(KEY_RAILCARDS).apply()
    }

    /**
     * False when the key has never been written, here and in every boolean getter below.
     */
    override fun isPromoApplied(): Boolean = preferences.getBoolean(KEY_PROMO_APPLIED, false)

    override fun setIsPromoApplied(promoApplied: Boolean) = putBoolean(KEY_PROMO_APPLIED, promoApplied)

    override fun setIsSeatAndExtraEmpty(seatAndExtraEmpty: Boolean) = putBoolean(KEY_SEAT_AND_EXTRA_EMPTY, seatAndExtraEmpty)

    override fun setIsBackFromTicketDelivery(backFromTicketDelivery: Boolean) = putBoolean(KEY_BACK_FROM_TICKET_DELIVERY, backFromTicketDelivery)

    override fun getUnavailableDatesData(): UnavailableDatesData? = read(KEY_UNAVAILABLE_DATES, UnavailableDatesData::class.java)

    override fun setUnavailableDatesData(unavailableDatesData: UnavailableDatesData) =
        write(KEY_UNAVAILABLE_DATES, unavailableDatesData)

    // Payment

    override fun getPaymentState(): Int = preferences.getInt(KEY_PAYMENT_STATE, 0)

    /**
     * Stores the int as given; getPaymentState returns 0 until a state has been saved.
     */
    override fun savePaymentSuccess(state: Int) {
        preferences.edit().putInt(KEY_PAYMENT_STATE, state).apply()
    }

    override fun saveBookingConfirmationData(purchaseResult: PurchaseResultModel) =
        write(KEY_BOOKING_CONFIRMATION, purchaseResult)

    // Device, region and map

    override fun getDeviceUUID(): String? = preferences.getString(KEY_DEVICE_UUID, null)

    /**
     * Overwrites any stored id; getDeviceUUID returns null until this has been called.
     */
    override fun setDeviceUUID(deviceUUID: String) {
        preferences.edit().putString(KEY_DEVICE_UUID, deviceUUID).apply()
    }

    override fun getTicketId(): String? = preferences.getString(KEY_PENDING_TICKET_ID, null)

    /**
     * Passing null to putString removes the key, so getTicketId returns null again afterwards.
     */
    override fun setTicketId(ticketId: String?) {
        preferences.edit().putString(KEY_PENDING_TICKET_ID, ticketId).apply()
    }

    override fun getRegionSelected(): Region? = read(KEY_REGION, Region::class.java)

    override fun saveSelectedRegion(region: Region) = write(KEY_REGION, region)

    /**
     * Returns 840 when no distance has been stored.
     */
    override fun getWalkingDistance(): Int = preferences.getInt(KEY_WALKING_DISTANCE, DEFAULT_WALKING_DISTANCE)

    /**
     * Stores the value as given, without checking it against the distances the settings offer.
     */
    override fun setWalkingDistance(walkingDistance: Int) {
        preferences.edit().putInt(KEY_WALKING_DISTANCE, walkingDistance).apply()
    }

    override fun isBusLiveTimeCountdownEnabled(): Boolean = preferences.getBoolean(KEY_BUS_COUNTDOWN, false)

    override fun hasSetDefaultSavedPlace(): Boolean = preferences.getBoolean(KEY_DEFAULT_SAVED_PLACE, false)

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    override fun setHasDefaultSavedPlace() = putBoolean(KEY_DEFAULT_SAVED_PLACE, true)

    override fun getCounterMapOpened(): Int = preferences.getInt(KEY_COUNTER_MAP_OPENED, 0)

    override fun incrementCounterMapOpened() {
        // Reads the count, adds one and writes the sum. An absent count reads as 0, so the first
        // call stores 1.
        preferences.edit().putInt(KEY_COUNTER_MAP_OPENED, getCounterMapOpened() + 1).apply()
    }

    // Guides and demos seen

    /** Any stored state means the guide has been on screen once. */
    override fun isStdGuideViewed(): Boolean = preferences.getInt(KEY_STD_GUIDE, 0) != 0

    /**
     * Stores the state unchanged; isStdGuideViewed counts any non-zero value, 1 or 2, as seen.
     */
    override fun setStdGuideViewed(state: Int) {
        preferences.edit().putInt(KEY_STD_GUIDE, state).apply()
    }

    override fun isSingleSelectionFaresDemoViewed(): Boolean = preferences.getBoolean(KEY_DEMO_SINGLE_FARES, false)

    override fun setSingleSelectionFaresDemoViewStatus(viewed: Boolean) = putBoolean(KEY_DEMO_SINGLE_FARES, viewed)

    override fun isSeatSelectedDemoViewed(): Boolean = preferences.getBoolean(KEY_DEMO_SEAT_SELECTED, false)

    override fun setSeatSelectedDemoViewStatus(viewed: Boolean) = putBoolean(KEY_DEMO_SEAT_SELECTED, viewed)

    override fun isTicketDeliveryViewed(): Boolean = preferences.getBoolean(KEY_DEMO_TICKET_DELIVERY, false)

    override fun setTicketDeliveryDemoStatus(viewed: Boolean) = putBoolean(KEY_DEMO_TICKET_DELIVERY, viewed)

    override fun isITSOTicketDeliveryViewed(): Boolean = preferences.getBoolean(KEY_DEMO_ITSO_TICKET_DELIVERY, false)

    override fun setITSOTicketDeliveryDemoStatus(viewed: Boolean) = putBoolean(KEY_DEMO_ITSO_TICKET_DELIVERY, viewed)

    override fun isBikeSpaceDemoViewed(): Boolean = preferences.getBoolean(KEY_DEMO_BIKE_SPACE, false)

    override fun setBikeSpaceDemoViewStatus(viewed: Boolean) = putBoolean(KEY_DEMO_BIKE_SPACE, viewed)

    override fun isTravelCardDemoViewed(): Boolean = preferences.getBoolean(KEY_DEMO_TRAVEL_CARD, false)

    override fun setTravelCardDemoViewStatus(viewed: Boolean) = putBoolean(KEY_DEMO_TRAVEL_CARD, viewed)

    override fun setCaltaRenDemoViewStatus(viewed: Boolean) = putBoolean(KEY_DEMO_CALTAREN, viewed)

    override fun setWalletDemoStatus(viewed: Boolean) = putBoolean(KEY_DEMO_WALLET, viewed)

    override fun setLoadTicketOntoITSOSmartcardDemoStatus(viewed: Boolean) = putBoolean(KEY_DEMO_LOAD_ITSO, viewed)

    // Storage

    private fun putBoolean(key: String, value: Boolean) {
        // apply() makes the new value visible to reads at once and writes it to disk later.
        preferences.edit().putBoolean(key, value).apply()
    }

    private fun write(key: String, value: Any) {
        // Stores any object as Gson JSON text. The value's runtime class decides which fields are
        // written.
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * Returns null both for a missing key and for JSON that fails to parse, so callers cannot tell
     * the two apart.
     */
    private fun <T> read(key: String, type: Type): T? {
        val json = preferences.getString(key, null) ?: return null
        // Gson's parse errors are RuntimeExceptions, so a stored value that no longer matches its
        // class reads as absent instead of crashing the caller.
        return try {
            // The Type can carry a full generic type such as List<Favourite>, which a plain Class
            // cannot. A stored JSON null also comes back as null.
            gson.fromJson<T>(json, type)
        } catch (e: RuntimeException) {
            null
        }
    }

    /**
     * Turns a null from read into an empty list, so every list getter here returns a non-null
     * list.
     */
    private fun <T> readList(key: String, type: Type): List<T> = read<List<T>>(key, type).orEmpty()

    /** The recently searched stations, under the key a station section reads them with. */
    private class RecentStations(@SerializedName("mLocations") val locations: List<FirstGroupLocation>?)

    /**
     * Each key names one stored value. Changing a string leaves whatever is already saved under
     * the old key unread.
     */
    private companion object {
        const val KEY_FAVOURITES = "favourite_locations"
        const val KEY_FAVOURITE_BUS_ROUTES = "favourite_bus_routes"
        const val KEY_RECENT_SEARCHES = "recent_searches"
        const val KEY_WALKING_DISTANCE = "walking_distance"
        const val KEY_RECENT_TICKET_SEARCHES = "recent_ticket_searches"
        const val KEY_RECENT_STATIONS = "recent_station_searches"
        const val KEY_RECENT_DEPARTURE_BOARDS = "recent_departure_boards"
        const val KEY_LAST_TICKET_SEARCH = "last_ticket_search"
        const val KEY_COLLECT_AT_STATION = "collect_at_station_location"
        const val KEY_SERVICE_FILTER_MAP = "service_filter_map"
        const val KEY_RAILCARDS = "braroza"
        const val KEY_PROMO_APPLIED = "is_promo_applied"
        const val KEY_SEAT_AND_EXTRA_EMPTY = "is_seat_and_extra_empty"
        const val KEY_BACK_FROM_TICKET_DELIVERY = "is_back_from_elviria"
        const val KEY_UNAVAILABLE_DATES = "unavailable_dates"
        const val KEY_PAYMENT_STATE = "payment_state"
        const val KEY_BOOKING_CONFIRMATION = "booking_confirmation_data"
        const val KEY_DEVICE_UUID = "device_uuid"
        const val KEY_PENDING_TICKET_ID = "pending_wallet_ticket_id"
        const val KEY_REGION = "region_selected"
        const val KEY_BUS_COUNTDOWN = "bus_live_time_countdown_enabled"
        const val KEY_DEFAULT_SAVED_PLACE = "has_default_saved_place"
        const val KEY_COUNTER_MAP_OPENED = "counter_map_opened"
        const val KEY_STD_GUIDE = "std_guide_viewed"
        const val KEY_DEMO_SINGLE_FARES = "demo_single_selection_fares_viewed"
        const val KEY_DEMO_SEAT_SELECTED = "demo_seat_selected_viewed"
        const val KEY_DEMO_TICKET_DELIVERY = "demo_elviria_viewed"
        const val KEY_DEMO_ITSO_TICKET_DELIVERY = "demo_itso_elviria_viewed"
        const val KEY_DEMO_BIKE_SPACE = "demo_bike_space_viewed"
        const val KEY_DEMO_TRAVEL_CARD = "demo_travel_card_viewed"
        const val KEY_DEMO_CALTAREN = "demo_caltaren_viewed"
        const val KEY_DEMO_WALLET = "demo_wallet_viewed"
        const val KEY_DEMO_LOAD_ITSO = "demo_load_ticket_onto_itso_smartcard_viewed"

        /** 10 minutes' walk, the middle of the three distances the settings offer. */
        const val DEFAULT_WALKING_DISTANCE = 840

        /** Most recent ticket searches, place searches and searched stations kept. */
        const val MAX_RECENT = 5
    }
}

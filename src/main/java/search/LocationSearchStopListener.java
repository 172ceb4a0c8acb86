package search;

/**
 * What a location search screen hears from the search field it binds: typed text, a submitted
 * query, a request for the current location, and the end of a location search.
 */
public interface LocationSearchStopListener {

    void onSearchTextChanged(String searchText);

    void onSearchQuerySubmitted(String searchText);

    void requestCurrentLocation();

    void onLocationSearchStopped();
}

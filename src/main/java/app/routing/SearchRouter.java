package app.routing;

/**
 * The journey planner's place search: it looks up the places matching a text, or one place's
 * details, and answers through the screen's SearchLocationView.
 */
public interface SearchRouter {

    /**
     * stationsOnly limits the search to stations; otherwise any place (address, point of interest,
     * stop) matches.
     */
    void search(String query, boolean stationsOnly);

    void fetchPlaceDetails(String placeId);
}

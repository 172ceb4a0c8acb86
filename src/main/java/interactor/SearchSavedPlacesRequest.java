package interactor;

import javax.inject.Inject;

import app.savedplaces.SavedPlaceSearchRequest;

/**
 * The saved place address search's field binder: the journey planner's search field Router
 * (SavedPlaceSearchRequest), under the name the saved place search module asks for.
 */
public class SearchSavedPlacesRequest extends SavedPlaceSearchRequest {

    @Inject
    public SearchSavedPlacesRequest() {
    }
}

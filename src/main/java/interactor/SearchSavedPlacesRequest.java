package interactor;

import javax.inject.Inject;

import app.savedplaces.BriteRoRequest;

/**
 * The saved place address search's field binder: the journey planner's search field Router
 * (BriteRoRequest), under the name the saved place search module asks for.
 */
public class SearchSavedPlacesRequest extends BriteRoRequest {

    @Inject
    public SearchSavedPlacesRequest() {
    }
}

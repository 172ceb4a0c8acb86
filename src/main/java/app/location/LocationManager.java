package app.location;

/**
 * The location search manager that SearchLocationActivity holds for its screens. The members its
 * subclasses call (search(query), answering through SearchLocationView.onSearchResults/onError)
 * come with those screens; nothing compiled so far calls one.
 */
public class LocationManager {
}

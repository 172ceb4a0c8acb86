package app.bus;

/**
 * One section of location search results, as SearchPresentationView.showResults takes them. The
 * section types (stations, places) come with the screens that fill them.
 */
public interface BusService {
}

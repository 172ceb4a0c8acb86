package tracking;

/**
 * Analytics of the bus calling points screen: the favourite toggle of its route.
 */
public interface AnalyticsTracker {
    void trackFavouriteToggled();
}

package tracking;

/**
 * Analytics of the route details screen.
 */
public interface RouteInteractor {

    /** Reports that the customer left the route details. */
    void trackExit();
}

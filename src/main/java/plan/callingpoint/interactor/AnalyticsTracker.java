package plan.callingpoint.interactor;

/**
 * Loads the calling points of one bus service (by line, direction and operator, optionally from a
 * stop's ATCO code) for the calling points screen, and cancels a pending load.
 */
public interface AnalyticsTracker {

    void loadCallingPoints(String line, String direction, String operator);

    void loadCallingPointsAtco(String atcoCode, String line, String direction, String operator);

    void cancel();
}

package mapanalytics;

/**
 * Analytics of the bus calling points map: its screen view.
 */
public interface AnalyticsTracker {
    void track();
}

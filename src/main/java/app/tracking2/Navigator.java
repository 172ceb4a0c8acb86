package app.tracking2;

/**
 * Tracks leaving the full map view of the stops-near-me feature.
 */
public interface Navigator {
    void trackExit();
}

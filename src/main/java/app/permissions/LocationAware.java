package app.permissions;

/**
 * Told the outcome of the location permission request that {@link Analytics2} made. A screen that
 * only checks permissions, and never registers for the outcome, needs neither call.
 */
public interface LocationAware {

    /** Fine or coarse location was granted. */
    default void onLocationPermissionRequest() {}

    /** The request was refused: neither fine nor coarse location was granted. */
    default void onLocationRequested() {}
}

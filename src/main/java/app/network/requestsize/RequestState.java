package app.network.requestsize;

/**
 * Where a tracked request stands.
 */
enum RequestState {
    STARTED,
    COMPLETED,
    FAILED
}

package app.network.requestsize;

/**
 * How a tracked request is run: on the caller's thread or queued.
 */
enum RequestKind {
    EXECUTE,
    ENQUEUE
}

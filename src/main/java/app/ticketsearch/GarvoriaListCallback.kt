package app.ticketsearch

/**
 * The screen that the railcard (garvoria) list hands its results back to; the list keeps it
 * once ResultCallback.onResult delivers it.
 */
interface GarvoriaListCallback

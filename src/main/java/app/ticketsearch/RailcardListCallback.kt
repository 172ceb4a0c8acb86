package app.ticketsearch

/**
 * The screen that the railcard (railcard) list hands its results back to; the list keeps it
 * once ResultCallback.onResult delivers it.
 */
interface RailcardListCallback

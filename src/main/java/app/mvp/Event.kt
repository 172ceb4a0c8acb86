package app.mvp

/**
 * An input a [StateStore] reduces into a new state.
 */
interface Event

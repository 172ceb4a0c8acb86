package app.mvp

/**
 * An event raised by a screen's view and dispatched to a [StateStore].
 */
interface ViewEvent : Event

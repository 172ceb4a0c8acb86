package app.mvp

/**
 * A user or data action dispatched to a [StateStore]; an [Event].
 */
interface Action : Event

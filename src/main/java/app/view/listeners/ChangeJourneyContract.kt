package app.view.listeners

/**
 * A listener kept in a view's [ListenerHolder] through [addListener] and [removeListener].
 */
interface ChangeJourneyContract

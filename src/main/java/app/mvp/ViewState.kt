package app.mvp

/**
 * A screen's view state; a [State], so a [StateStore] can hold it.
 */
interface ViewState : State

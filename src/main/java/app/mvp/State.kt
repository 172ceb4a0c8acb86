package app.mvp

/**
 * The state a [StateStore] holds. Screens' state classes implement this or [ViewState].
 */
interface State

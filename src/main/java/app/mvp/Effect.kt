package app.mvp

/**
 * A one-off outcome a presenter hands to its view (navigation, loaded data), not kept as state.
 */
interface Effect

package com.selridex.app.persistence

/**
 * Hands a saved place (or its builder) between the plan dashboard, the saved place search and the
 * saved place edit screens, instead of intent extras.
 */
object SavedPlaceExtrasSingleton {
    /** The builder the edit screen works on. */
    @JvmField
    var builder: SavedPlace.Builder? = null

    /** The place the saved place search starts from; null for a new place. */
    @JvmField
    var savedPlace: SavedPlace? = null

    /** The builder the edit screen hands back when it closes. */
    var onActivityResultBuilder: SavedPlace.Builder? = null
}

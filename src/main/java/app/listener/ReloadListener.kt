/*
 * Single callback with no arguments, called when a reload is requested.
 */
package app.listener

interface ReloadListener {
    fun onReloadRequested()
}

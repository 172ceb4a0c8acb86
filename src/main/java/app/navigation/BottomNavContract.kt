/*
 * Tab selection, restoration, state saving and bar visibility, plus view-created setup.
 */
package app.navigation

import android.os.Bundle

interface BottomNavContract : ViewCreatedCallback {
    fun selectTab(tab: Int)
    fun restoreTab(tab: Int)
    fun onSaveInstanceState(outState: Bundle?)
    fun setBottomBarVisible(isVisible: Boolean)
}

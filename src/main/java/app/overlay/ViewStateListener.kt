/*
 * Callback told when a given view becomes visible or hidden.
 */
package app.overlay

import android.view.View

interface ViewStateListener {
    fun onViewStateChanged(view: View, visible: Boolean)
}

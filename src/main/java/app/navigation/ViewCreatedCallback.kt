/*
 * Callback invoked with a created view and its optional saved state.
 */
package app.navigation

import android.os.Bundle
import android.view.View

interface ViewCreatedCallback {
    fun onViewCreated(view: View, bundle: Bundle?)
}

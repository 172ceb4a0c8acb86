// Stand-in for androidx.navigation:navigation-ui (not served here): NavigationUI, which ties the
// action bar to a NavController (title from the destination's label, Up arrow off on top-level
// destinations) and handles Up.
package androidx.navigation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination

object NavigationUI {

    /**
     * Up: opens the Openable layout on a top-level destination; else navigates up, and when the
     * NavController cannot, asks the configuration's fallback listener.
     */
    @JvmStatic
    fun navigateUp(navController: NavController, configuration: AppBarConfiguration): Boolean {
        val openableLayout = configuration.openableLayout
        val currentDestination = navController.currentDestination
        return if (openableLayout != null && currentDestination != null &&
            configuration.isTopLevelDestination(currentDestination)
        ) {
            openableLayout.open()
            true
        } else {
            if (navController.navigateUp()) {
                true
            } else {
                configuration.fallbackOnNavigateUpListener?.onNavigateUp() ?: false
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setupActionBarWithNavController(
        activity: AppCompatActivity,
        navController: NavController,
        configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
    ) {
        navController.addOnDestinationChangedListener(ActionBarOnDestinationChangedListener(activity, configuration))
    }

    private class ActionBarOnDestinationChangedListener(
        private val activity: AppCompatActivity,
        private val configuration: AppBarConfiguration
    ) : NavController.OnDestinationChangedListener {

        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            if (destination is FloatingWindow) {
                return
            }
            val label = destination.fillInLabel(activity, arguments)
            if (label != null) {
                activity.title = label
            }
            val actionBar = checkNotNull(activity.supportActionBar) {
                "Activity $activity does not have an ActionBar set via setSupportActionBar()"
            }
            val isTopLevelDestination = configuration.isTopLevelDestination(destination)
            // No Up arrow on a top-level destination unless a drawer opens from there.
            actionBar.setDisplayHomeAsUpEnabled(configuration.openableLayout != null || !isTopLevelDestination)
        }
    }
}

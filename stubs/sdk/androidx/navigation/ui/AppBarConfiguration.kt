// Stand-in for androidx.navigation:navigation-ui (not served here): AppBarConfiguration, which
// says which destinations are top level (no Up arrow), the Openable layout (drawer) and what Up
// does when the NavController cannot go up.
package androidx.navigation.ui

import android.annotation.SuppressLint
import android.view.Menu
import androidx.customview.widget.Openable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

class AppBarConfiguration private constructor(
    val topLevelDestinations: Set<Int>,
    val openableLayout: Openable?,
    val fallbackOnNavigateUpListener: OnNavigateUpListener?
) {
    /** Called by NavigationUI.navigateUp when the NavController cannot navigate up. */
    fun interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    @Deprecated("Use openableLayout")
    val drawerLayout: DrawerLayout?
        get() = openableLayout as? DrawerLayout

    /** Whether the destination, or a graph holding it, is one of the top-level destinations. */
    fun isTopLevelDestination(destination: NavDestination): Boolean =
        destination.hierarchy.any { topLevelDestinations.contains(it.id) }

    class Builder {
        private val topLevelDestinations: MutableSet<Int> = HashSet()
        private var openableLayout: Openable? = null
        private var fallbackOnNavigateUpListener: OnNavigateUpListener? = null

        /** The graph's start destination is the only top-level destination. */
        constructor(navGraph: NavGraph) {
            topLevelDestinations.add(navGraph.findStartDestination().id)
        }

        /** Each item id of the menu is a top-level destination. */
        constructor(topLevelMenu: Menu) {
            for (i in 0 until topLevelMenu.size()) {
                topLevelDestinations.add(topLevelMenu.getItem(i).itemId)
            }
        }

        constructor(vararg topLevelDestinationIds: Int) {
            for (destinationId in topLevelDestinationIds) {
                topLevelDestinations.add(destinationId)
            }
        }

        constructor(topLevelDestinationIds: Set<Int>) {
            topLevelDestinations.addAll(topLevelDestinationIds)
        }

        @Deprecated("Use setOpenableLayout")
        fun setDrawerLayout(drawerLayout: DrawerLayout?): Builder {
            openableLayout = drawerLayout
            return this
        }

        fun setOpenableLayout(openableLayout: Openable?): Builder {
            this.openableLayout = openableLayout
            return this
        }

        fun setFallbackOnNavigateUpListener(fallbackOnNavigateUpListener: OnNavigateUpListener?): Builder {
            this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener
            return this
        }

        @SuppressLint("SyntheticAccessor")
        fun build(): AppBarConfiguration =
            AppBarConfiguration(topLevelDestinations, openableLayout, fallbackOnNavigateUpListener)
    }
}

// Stand-in for androidx.navigation:navigation-fragment (not served here): FragmentNavigator, the
// navigator of the graph's <fragment> destinations. Each navigation replaces the fragment in the
// host's container (with the destination's arguments as the fragment's arguments) and puts the
// step on the child FragmentManager's back stack under the entry's id; popping pops it again.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Turns each navigation into a replace transaction of the entry's fragment in the host container.
 * navigatorExtras is ignored here, so shared elements given through FragmentNavigator.Extras are
 * never added to the transaction as the library adds them.
 */
@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentNavigator.Destination>() {

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        if (fragmentManager.isStateSaved) {
            Log.i(TAG, "Ignoring navigate() call: FragmentManager has already saved its state")
            return
        }
        for (entry in entries) {
            navigate(entry, navOptions)
        }
    }

    private fun navigate(entry: NavBackStackEntry, navOptions: NavOptions?) {
        val initialNavigation = state.backStack.value.isEmpty()
        val ft = createFragmentTransaction(entry, navOptions)
        if (!initialNavigation) {
            ft.addToBackStack(entry.id)
        }
        ft.commit()
        state.push(entry)
    }

    override fun onLaunchSingleTop(backStackEntry: NavBackStackEntry) {
        if (fragmentManager.isStateSaved) {
            Log.i(TAG, "Ignoring onLaunchSingleTop() call: FragmentManager has already saved its state")
            return
        }
        val ft = createFragmentTransaction(backStackEntry, null)
        if (state.backStack.value.size > 1) {
            fragmentManager.popBackStack(backStackEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            ft.addToBackStack(backStackEntry.id)
        }
        ft.commit()
        state.onLaunchSingleTop(backStackEntry)
    }

    /**
     * savedState only reaches state.pop. When it is true, the library saves the popped records
     * with FragmentManager.saveBackStack, and a later restoring navigation brings them back; here
     * the records are always popped, so those fragments are created anew.
     */
    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        if (fragmentManager.isStateSaved) {
            Log.i(TAG, "Ignoring popBackStack() call: FragmentManager has already saved its state")
            return
        }
        val beforePopList = state.backStack.value
        // The first entry's fragment was shown without a back stack record; popping it pops every
        // record above it, and the next navigation replaces its fragment.
        val target = if (popUpTo == beforePopList.firstOrNull()) beforePopList.getOrNull(1) else popUpTo
        if (target != null) {
            fragmentManager.popBackStack(target.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        state.pop(popUpTo, savedState)
    }

    private fun createFragmentTransaction(entry: NavBackStackEntry, navOptions: NavOptions?): FragmentTransaction {
        val destination = entry.destination as Destination
        val args = entry.arguments
        var className = destination.className
        if (className[0] == '.') {
            className = context.packageName + className
        }
        val frag = fragmentManager.fragmentFactory.instantiate(context.classLoader, className)
        frag.arguments = args
        val ft = fragmentManager.beginTransaction()
        var enterAnim = navOptions?.enterAnim ?: -1
        var exitAnim = navOptions?.exitAnim ?: -1
        var popEnterAnim = navOptions?.popEnterAnim ?: -1
        var popExitAnim = navOptions?.popExitAnim ?: -1
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = if (enterAnim != -1) enterAnim else 0
            exitAnim = if (exitAnim != -1) exitAnim else 0
            popEnterAnim = if (popEnterAnim != -1) popEnterAnim else 0
            popExitAnim = if (popExitAnim != -1) popExitAnim else 0
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }
        ft.replace(containerId, frag)
        ft.setPrimaryNavigationFragment(frag)
        ft.setReorderingAllowed(true)
        return ft
    }

    /** A <fragment> destination: the fragment class named by android:name. */
    @NavDestination.ClassType(androidx.fragment.app.Fragment::class)
    open class Destination(fragmentNavigator: Navigator<out Destination>) : NavDestination(fragmentNavigator) {
        private var _className: String? = null

        val className: String
            get() = checkNotNull(_className) { "Fragment class was not set" }

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            val a = context.resources.obtainAttributes(attrs, intArrayOf(android.R.attr.name))
            a.getString(0)?.let { setClassName(it) }
            a.recycle()
        }

        fun setClassName(className: String): Destination {
            _className = className
            return this
        }

        override fun toString(): String = super.toString() + " class=" + _className

        override fun equals(other: Any?): Boolean =
            other is Destination && super.equals(other) && _className == other._className

        override fun hashCode(): Int = 31 * super.hashCode() + (_className?.hashCode() ?: 0)
    }

    private companion object {
        private const val TAG = "FragmentNavigator"
    }
}

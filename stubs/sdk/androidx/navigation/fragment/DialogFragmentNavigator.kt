// Stand-in for androidx.navigation:navigation-fragment (not served here): DialogFragmentNavigator,
// the navigator of the graph's <dialog> destinations. Navigating shows the DialogFragment (with the
// destination's arguments); popping dismisses it, and a dialog the user dismisses is popped.
package androidx.navigation.fragment

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Shows each dialog entry's DialogFragment, tagged with the entry's id, and dismisses it on pop.
 * The dismissal observer is added only in navigate(). The library also re-attaches it to dialogs
 * restored along with the back stack, but this stub does not, so a restored dialog that the user
 * dismisses stays on the back stack.
 */
@Navigator.Name("dialog")
class DialogFragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager
) : Navigator<DialogFragmentNavigator.Destination>() {

    private val observer = LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            val dialogFragment = source as DialogFragment
            if (dialogFragment.dialog?.isShowing != true) {
                val entry = state.backStack.value.lastOrNull { it.id == dialogFragment.tag }
                if (entry != null && state.backStack.value.contains(entry)) {
                    popBackStack(entry, false)
                }
            }
        }
    }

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
            val destination = entry.destination as Destination
            var className = destination.className
            if (className[0] == '.') {
                className = context.packageName + className
            }
            val frag = fragmentManager.fragmentFactory.instantiate(context.classLoader, className)
            require(frag is DialogFragment) {
                "Dialog destination ${destination.className} is not an instance of DialogFragment"
            }
            frag.arguments = entry.arguments
            frag.lifecycle.addObserver(observer)
            frag.show(fragmentManager, entry.id)
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        if (fragmentManager.isStateSaved) {
            Log.i(TAG, "Ignoring popBackStack() call: FragmentManager has already saved its state")
            return
        }
        val beforePopList = state.backStack.value
        val poppedList = beforePopList.subList(beforePopList.indexOf(popUpTo), beforePopList.size)
        for (entry in poppedList.reversed()) {
            val existingFragment = fragmentManager.findFragmentByTag(entry.id)
            if (existingFragment != null) {
                existingFragment.lifecycle.removeObserver(observer)
                (existingFragment as DialogFragment).dismiss()
            }
        }
        state.pop(popUpTo, savedState)
    }

    /** A <dialog> destination: the DialogFragment class named by android:name. */
    @NavDestination.ClassType(DialogFragment::class)
    open class Destination(fragmentNavigator: Navigator<out Destination>) :
        NavDestination(fragmentNavigator), FloatingWindow {
        private var _className: String? = null

        val className: String
            get() = checkNotNull(_className) { "DialogFragment class was not set" }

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

        override fun equals(other: Any?): Boolean =
            other is Destination && super.equals(other) && _className == other._className

        override fun hashCode(): Int = 31 * super.hashCode() + (_className?.hashCode() ?: 0)
    }

    private companion object {
        private const val TAG = "DialogFragmentNavigator"
    }
}

// Stand-in for androidx.navigation:navigation-fragment (not served here): NavHostFragment, the
// fragment that hosts a navigation graph. It owns a NavHostController (served navigation-runtime),
// gives it the fragment and dialog navigators, shows each destination's fragment in its own view
// and, as the primary navigation fragment (app:defaultNavHost="true"), takes the system Back.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavHost
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator

/**
 * Builds a NavHostController in onCreate and gives it the dialog and fragment navigators on the
 * child FragmentManager. It restores the controller's state and graph from the saved bundle or the
 * arguments, then sets the controller on its own container view and on that view's parent.
 */
open class NavHostFragment : Fragment(), NavHost {
    private var navHostController: NavHostController? = null
    private var isPrimaryBeforeOnCreate: Boolean? = null
    private var viewParent: View? = null
    private var graphId = 0
    private var defaultNavHost = false

    final override val navController: NavController
        get() = checkNotNull(navHostController) { "NavController is not available before onCreate()" }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (defaultNavHost) {
            parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = requireContext()
        val controller = NavHostController(context)
        navHostController = controller
        controller.setLifecycleOwner(this)
        (context as? OnBackPressedDispatcherOwner)?.let {
            controller.setOnBackPressedDispatcher(it.onBackPressedDispatcher)
        }
        controller.enableOnBackPressed(isPrimaryBeforeOnCreate == true)
        isPrimaryBeforeOnCreate = null
        controller.setViewModelStore(viewModelStore)
        onCreateNavHostController(controller)
        var navState: Bundle? = null
        if (savedInstanceState != null) {
            navState = savedInstanceState.getBundle(KEY_NAV_CONTROLLER_STATE)
            if (savedInstanceState.getBoolean(KEY_DEFAULT_NAV_HOST, false)) {
                defaultNavHost = true
                parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
            }
            graphId = savedInstanceState.getInt(KEY_GRAPH_ID)
        }
        if (navState != null) {
            controller.restoreState(navState)
        }
        if (graphId != 0) {
            controller.setGraph(graphId)
        } else {
            val args = arguments
            val argsGraphId = args?.getInt(KEY_GRAPH_ID) ?: 0
            val startDestinationArgs = args?.getBundle(KEY_START_DESTINATION_ARGS)
            if (argsGraphId != 0) {
                controller.setGraph(argsGraphId, startDestinationArgs)
            }
        }
        super.onCreate(savedInstanceState)
    }

    protected open fun onCreateNavHostController(navHostController: NavHostController) {
        onCreateNavController(navHostController)
    }

    protected open fun onCreateNavController(navController: NavController) {
        navController.navigatorProvider.addNavigator(
            DialogFragmentNavigator(requireContext(), childFragmentManager)
        )
        navController.navigatorProvider.addNavigator(createFragmentNavigator())
    }

    protected open fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        return FragmentNavigator(requireContext(), childFragmentManager, containerId)
    }

    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        val controller = navHostController
        if (controller != null) {
            controller.enableOnBackPressed(isPrimaryNavigationFragment)
        } else {
            isPrimaryBeforeOnCreate = isPrimaryNavigationFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val containerView = FragmentContainerView(inflater.context)
        // When added through a FragmentContainerView, this fragment's id is that view's id, so
        // the child fragments' container is found under the same id.
        containerView.id = containerId
        return containerView
    }

    private val containerId: Int
        get() {
            val id = id
            // With no usable fragment id, the child container takes an id made once per process by
            // View.generateViewId(), where the library falls back to a fixed resource id. The
            // generated value can differ after the process is recreated.
            return if (id != 0 && id != View.NO_ID) id else fallbackContainerId
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, navController)
        // The FragmentContainerView holding this fragment also gets the NavController, so that
        // Navigation.findNavController works from the activity's own views.
        if (view.parent != null) {
            viewParent = view.parent as View
            if (viewParent!!.id == id) {
                Navigation.setViewNavController(viewParent!!, navController)
            }
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Attributes are matched by bare name in any namespace and read as raw values without
        // theme resolution. The library instead reads navGraph and defaultNavHost through its
        // styleable attributes with obtainStyledAttributes.
        for (i in 0 until attrs.attributeCount) {
            when (attrs.getAttributeName(i)) {
                "navGraph" -> {
                    val graph = attrs.getAttributeResourceValue(i, 0)
                    if (graph != 0) {
                        graphId = graph
                    }
                }
                "defaultNavHost" -> if (attrs.getAttributeBooleanValue(i, false)) {
                    defaultNavHost = true
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navHostController?.saveState()?.let { outState.putBundle(KEY_NAV_CONTROLLER_STATE, it) }
        if (defaultNavHost) {
            outState.putBoolean(KEY_DEFAULT_NAV_HOST, true)
        }
        if (graphId != 0) {
            outState.putInt(KEY_GRAPH_ID, graphId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewParent?.let {
            if (Navigation.findNavController(it) === navHostController) {
                Navigation.setViewNavController(it, null)
            }
        }
        viewParent = null
    }

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        private const val KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs"
        private const val KEY_NAV_CONTROLLER_STATE = "android-support-nav:fragment:navControllerState"
        private const val KEY_DEFAULT_NAV_HOST = "android-support-nav:fragment:defaultHost"

        private val fallbackContainerId: Int by lazy { View.generateViewId() }

        @JvmStatic
        @JvmOverloads
        fun create(graphResId: Int, startDestinationArgs: Bundle? = null): NavHostFragment {
            var b: Bundle? = null
            if (graphResId != 0) {
                b = Bundle()
                b.putInt(KEY_GRAPH_ID, graphResId)
            }
            if (startDestinationArgs != null) {
                if (b == null) b = Bundle()
                b.putBundle(KEY_START_DESTINATION_ARGS, startDestinationArgs)
            }
            return NavHostFragment().apply { if (b != null) arguments = b }
        }

        /**
         * The NavController of the nearest NavHostFragment above the fragment (or the one set on
         * its view, or its dialog's window).
         */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var findFragment: Fragment? = fragment
            while (findFragment != null) {
                if (findFragment is NavHostFragment) {
                    return findFragment.navController
                }
                val primaryNavFragment = findFragment.parentFragmentManager.primaryNavigationFragment
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.navController
                }
                findFragment = findFragment.parentFragment
            }
            val view = fragment.view
            if (view != null) {
                return Navigation.findNavController(view)
            }
            val dialogDecorView = (fragment as? DialogFragment)?.dialog?.window?.decorView
            if (dialogDecorView != null) {
                return Navigation.findNavController(dialogDecorView)
            }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }
}

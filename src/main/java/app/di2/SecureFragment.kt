/*
 * Base fragment that optionally injects itself on attach, can mark its host activity's window
 * secure, routes user-friendly errors to the fragment alert helper, and empties its view map when
 * its view is destroyed.
 */
package app.di2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.alerts.showFragmentErrorAlertWithActions
import app.base.BaseFragment
import app.mvp.ErrorDisplay
import com.selridex.net.models.UserFriendlyException
import injection.FragmentInjector

abstract class SecureFragment : BaseFragment(), ErrorDisplay {
    var views: MutableMap<Int, View> = mutableMapOf()
    /**
     * A screen that returns true has its members injected from the nearest Dagger injector when it
     * attaches.
     */
    open fun shouldInject(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection follows super.onAttach, so members are set before onCreate and before any view
        // code runs.
        if (shouldInject()) FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSecureScreen()) {
            // The flag is set on the whole host activity window and is skipped when there is no
            // activity or window; this class never clears it.
            if (activity != null && activity!!.window != null)
                activity!!.window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )

        }

    }

    override fun showUserFriendlyErrors(
        userFriendlyException: UserFriendlyException,
        title: String?,
        message: String?,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?
    ) {
        showFragmentErrorAlertWithActions(this, userFriendlyException, title, message, positiveAction, negativeAction)
    }

    open fun clearViews() {
        views.clear()
    }

    protected open fun isSecureScreen(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed drops references into the old hierarchy, since the
        // fragment can outlive its view and build a new one.
        clearViews()
    }
}

/*
 * Base activity that can mark its window secure and shows user-friendly errors through the shared
 * activity alert helper.
 */
package app.di2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.alerts.showActivityErrorAlertWithActions
import app.base.BaseActivity
import app.mvp.ErrorDisplay
import com.selridex.net.models.UserFriendlyException

abstract class SecureActivity : BaseActivity(), ErrorDisplay {
    /**
     * Map from an Int key to a View; this class declares it but never clears it.
     */
    var views: MutableMap<Int, View> = mutableMapOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and nowhere else, so isSecureScreen is read once per creation;
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        if (isSecureScreen()) {
            window.setFlags(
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
        showActivityErrorAlertWithActions(this, userFriendlyException, title, message, positiveAction, negativeAction)
    }

    protected open fun isSecureScreen(): Boolean {
        return false
    }
}

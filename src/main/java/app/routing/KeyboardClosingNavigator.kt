package app.routing

import android.app.Activity
import app.base.BaseFragment

/**
 * The activity's [Navigator]: once a back press has been handled, the keyboard that the screen
 * left behind may have opened is closed.
 */
class KeyboardClosingNavigator(private val activity: Activity) : Navigator {
    override fun goBack() = BaseFragment.hideKeyboard(activity)
}

package app.talverel.ui

import androidx.annotation.StringRes
import app.navigation.ViewCreatedCallback

/**
 * Same display operations as TalveRelView, without exposing the underlying widgets.
 */
interface LoadStateView : ViewCreatedCallback {

    fun showMessage(@StringRes messageRes: Int)

    fun setContentVisible(visible: Boolean)

    fun hideProgress()

}

/*
 * Contract for a load-state screen that pairs the message, content and progress operations with
 * getters for the widgets behind them, which BaseTalveRelView uses to implement those operations.
 */
package app.talverel.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.navigation.ViewCreatedCallback

interface TalveRelView : ViewCreatedCallback {

    fun showMessage(@StringRes messageRes: Int)

    fun setContentVisible(visible: Boolean)

    fun hideProgress()

    fun getActionButton(): View

    fun getContentView(): View

    fun getProgressView(): View

    fun getMessageView(): TextView

    fun initialize(viewBinding: androidx.viewbinding.ViewBinding, savedInstanceState: Bundle?)
}

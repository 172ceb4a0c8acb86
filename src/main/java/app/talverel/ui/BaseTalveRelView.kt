/*
 * Implements the TalveRelView display operations on top of the widgets a subclass returns from its
 * getters, and makes the action button refresh the controller.
 */
package app.talverel.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.callback2.Refreshable

abstract class BaseTalveRelView(
    private val mController: Refreshable
) : TalveRelView {

    override fun showMessage(messageRes: Int) {
        getMessageView().visibility = View.VISIBLE
        getMessageView().setText(messageRes)
    }

    override fun setContentVisible(visible: Boolean) {
        getContentView().isVisible = visible
    }

    override fun hideProgress() {
        getProgressView().visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is set once the view exists, so each tap on the action button asks
        // mController to refresh.
        getActionButton().setOnClickListener {
            mController.refresh()
        }
    }
}

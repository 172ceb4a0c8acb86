/*
 * Shows a non-cancelable dialog fragment with an optional title and message over a transparent
 * window, then closes itself through a lazily built countdown timer that dismisses it and runs the
 * caller's action. The timer starts once the view is bound in onViewCreated, and onDestroyView
 * cancels it, so tearing down the view early stops the pending dismiss and action.
 */
package app.phone

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import date.SafeCountDownTimer
import login.flow.LayoutIds
import login.flow.ViewIds

class MessageDialog(
        @StringRes private val titleRes: Int? = null,
        @StringRes private val messageRes: Int? = null,
        private val action: () -> Unit = {}) : AppCompatDialogFragment()
{
    // Dismisses the dialog on its own and runs the action after 2.5 seconds
    private val timer: SafeCountDownTimer by lazy {
        SafeCountDownTimer.Builder(2500) {
            // Dismisses first and runs the action second, so the action runs while the dialog is
            // already closing.
            dismiss()
            action()
        }
                .build()
    }

    companion object
    {
        fun show(
                supportFragmentManager: FragmentManager,
                titleRes: Int? = null,
                messageRes: Int? = null,
                action: () -> Unit = {}): MessageDialog
        {
            val dialog = MessageDialog(titleRes, messageRes, action)
            dialog.show(supportFragmentManager, "javaClass")
            return dialog
        }
    }

    override fun onDestroyView()
    {
        timer.cancel()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return inflater.inflate(LayoutIds.dialogSuccess, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Back presses and outside taps cannot close it; only the timer or an explicit dismiss
        // call can.
        isCancelable = false
        // A null resource leaves whatever text the layout already holds.
        if (titleRes != null)
            requireView().findViewById<TextView>(ViewIds.dialogTitle)!!.setText(titleRes)
        if (messageRes != null)
            requireView().findViewById<TextView>(ViewIds.dialogMessage)!!.setText(messageRes)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        timer.start()
    }
}

package refundsbase

import refundbase.BaseFragment
import refunds.RefundViewModel
import app.modalview.ModalView

/**
 * A Compose screen of the refund flow. Subclasses build their child graph in [setupInjection]; the
 * flow's RefundViewModel is the screen's arguments and the host's ModalView its toolbar.
 */
abstract class BaseComposeFragment : BaseFragment() {

    abstract fun setupInjection()

    final override fun inject() = setupInjection()

    fun refundArgs(): RefundViewModel = journeyState

    fun toolbar(): ModalView = modalView

    /** Whether the screen lets the traveller select tickets; off unless a screen says otherwise. */
    open fun getSelectionEnabled(): Boolean = false

    /** Ends the refund flow. */
    open fun finishActivity() {
        requireActivity().finish()
    }
}

/*
 * Sheet that shows the smartcard read-and-load screen for one ticket and acts as the view for
 * ItsoLoadPresenter. The ticket and an optional button label come from the arguments. onCreate
 * passes the ticket to the presenter, and onViewCreated attaches this view and wires the buttons.
 * Presenter results come back through the show methods. Each closes the sheet and posts an
 * ItsoLoad event to the view model, except success, which animates to the loaded state and then
 * posts its event.
 */
package app.welvimex.load

import app.alerts.showFragmentErrorAlertWithActions
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import base.BaseFragment
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.itso.view.ReadSmartcardView
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.view.TicketLoadedToSmartcardView
import com.selridex.net.models.UserFriendlyException
import viewmodel.FilterModel
import javax.inject.Inject
import selvodor.module.TicketSelectionModule

/**
 * Tickets arrive through the arguments bundle, so a recreated fragment keeps them. One of
 * directTicket or unifiedTicket is expected.
 */
class ItsoLoadTicketFragment : BaseFragment(), ItsoLoadView {

    private val directTicket: DirectFulfillmentTicket?
        get() = arguments?.getParcelable(ARG_DIRECT_TICKET)
    /**
     * Zero, which is also the value when the argument is missing, keeps the layout's own button
     * text.
     */
    private val buttonTextRes: Int
        get() = arguments?.getInt(ARG_BUTTON_TEXT_RES) ?: 0
    private val unifiedTicket: UnifiedTicket?
        get() = arguments?.getParcelable(ARG_UNIFIED_TICKET)

    @Inject
    lateinit var presenter: ItsoLoadPresenter

    /**
     * Fills presenter. Using that lateinit field before this runs throws.
     */
    override fun injectDependencies() {
        App.getInstance().component.plus(TicketSelectionModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // let returns Unit, so the Elvis branch runs only when there is no unified ticket. The
        // direct ticket is then passed even if it is null.
        unifiedTicket?.let {
            presenter.setUnifiedTicket(it)
        } ?: presenter.setDirectTicket(directTicket)
    }

    /**
     * Pairs with attachView in onViewCreated, so attaching and detaching follow the view's
     * lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        view.findViewById<ImageView>(R.id.ticket_load_progress_view).visibility = View.GONE

        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            closeBottomSheet()
        }
        if (buttonTextRes != 0) {
            requireView().findViewById<Button>(R.id.reset_button).setText(buttonTextRes)
        }
        // Reset closes the sheet and signals a retry through the view model's retryEvent, without
        // calling the presenter directly.
        requireView().findViewById<Button>(R.id.reset_button).setOnClickListener {
            closeBottomSheet()
            viewModel.retryEvent.value = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_load_itso_ticket, container, true)
    }

    /**
     * Failures close the sheet, and the message is left to whatever observes filterEvents.
     */
    override fun showLoadFailure() {
        closeBottomSheet()
        viewModel.filterEvents.value = FilterModel.ItsoLoad.LoadFailed
    }

    override fun showCardNotPresent() {
        closeBottomSheet()
        viewModel.filterEvents.value = FilterModel.ItsoLoad.CardNotPresent
    }

    /**
     * Success keeps the sheet open and animates to the loaded view.
     */
    override fun showLoadSuccess() {
        transitionToTicketLoaded()
        viewModel.filterEvents.value = FilterModel.ItsoLoad.LoadSuccess
    }

    override fun showErrorAlertWithActions(userFriendlyException: UserFriendlyException, title: String?, message: String?, positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?) {
        showFragmentErrorAlertWithActions(this, userFriendlyException, title, message, positiveAction, negativeAction)
    }

    override fun reload() {
        presenter.load()
    }

    override fun isCancelableOutside() = true

    override fun showErrorCode(code: String) {
        closeBottomSheet()
        viewModel.filterEvents.value = FilterModel.ItsoLoad.ErrorCode(code)
    }

    /**
     * Fades the read view out over 300 ms, then fades the loaded view in over 300 ms with its
     * confirm button enabled.
     */
    private fun transitionToTicketLoaded() {
        requireView().findViewById<ReadSmartcardView>(R.id.read_smartcard_view)
                .animate()
                .setDuration(300)
                .alpha(0.0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The view may already be destroyed when the first fade ends, and in that
                        // case the second step is skipped.
                        val root = this@ItsoLoadTicketFragment.view ?: return
                        // INVISIBLE, rather than GONE, keeps the read view's space in the layout.
                        root.findViewById<ReadSmartcardView>(R.id.read_smartcard_view).visibility = View.INVISIBLE

                        val ticketLoadedToSmartcardView = root.findViewById<TicketLoadedToSmartcardView>(R.id.ticket_loaded_view)
                        ticketLoadedToSmartcardView.enableConfirmButton()
                        ticketLoadedToSmartcardView.alpha = 0f
                        ticketLoadedToSmartcardView.visibility = View.VISIBLE
                        ticketLoadedToSmartcardView.animate().setDuration(300).alpha(1f).start()
                    }
                }).start()
    }

    companion object {
        private const val ARG_DIRECT_TICKET = "arg_direct_ticket"
        private const val ARG_BUTTON_TEXT_RES = "arg_button_text_res"
        private const val ARG_UNIFIED_TICKET = "arg_unified_ticket"

        /**
         * A null ticket is accepted here, and onCreate then passes null to setDirectTicket. The
         * sheet is shown with no tag.
         */
        fun showForDirectTicket(fragmentManager: FragmentManager, ticket: DirectFulfillmentTicket?, buttonTextRes: Int = 0) {
            ItsoLoadTicketFragment().apply {
                arguments = bundleOf(ARG_DIRECT_TICKET to ticket, ARG_BUTTON_TEXT_RES to buttonTextRes)
            }.show(fragmentManager, null)
        }

        fun showForUnifiedTicket(fragmentManager: FragmentManager, unifiedTicket: UnifiedTicket, buttonTextRes: Int) {
            ItsoLoadTicketFragment().apply {
                arguments = bundleOf(ARG_BUTTON_TEXT_RES to buttonTextRes, ARG_UNIFIED_TICKET to unifiedTicket)
            }.show(fragmentManager, null)
        }
    }
}

/*
 * Shows the refund ticket selection screen in Compose. The tickets and return-journey flag from
 * the refund arguments are dispatched to the reducer, and the reducer's state flow drives the
 * rendered UI. Continue and ticket-selection clicks go to the presenter as intents, while the back
 * instruction navigates with a change-journey action. The presenter and reducer are injected
 * through a subcomponent that also gets the hosting RefundsActivity's presenter. The presenter is
 * attached to this fragment once its view exists.
 */
package com.selridex.feature.refunds.refundticketselection.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.feature.refunds.parent.RefundsActivity
import javax.inject.Inject
import refunds.selvodor.di.RefundTicketSelectionModule
import selvodor.ChangeJourneyAction
import app.refunds.selvodor.RefundTicketSelectionEffect
import app.refunds.selvodor.RefundTicketSelectionIntent
import selvodor.RefundTicketSelectionReducer
import app.refunds.selvodor.RefundTicketSelectionView
import app.refunds.selvodor.RefundTicketSelectionViewState
import app.refunds.selvodor.RenderRefundTicketSelection as renderRefundTicketSelection
import refundsbase.BaseComposeFragment

class RefundSelvoDorFragment : BaseComposeFragment(), RefundTicketSelectionViewState {

    @Inject
    lateinit var presenter: RefundTicketSelectionView

    @Inject
    lateinit var reducer: RefundTicketSelectionReducer
    /**
     * Starts false, and this class only reads it, in getSelectionEnabled.
     */
    private var selectionEnabled = false
    override fun setupInjection() {
        // The cast requires the host to be RefundsActivity and throws ClassCastException
        // otherwise. Both lateinit properties must be injected before onCreateView reads the
        // reducer, or access throws.
        App.getInstance().component
                .bindSubcomponent49(RefundTicketSelectionModule(this), (activity as RefundsActivity).presenter)
                .inject(this)
    }

    override fun getSelectionEnabled() = selectionEnabled

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The arguments are read each time the view is created, so a recreated view dispatches
            // TicketsLoaded again with the same tickets.
            val refundTickets = refundArgs().tickets
            val isReturnJourney = refundArgs().returnJourney
            // Seed the reducer with the tickets passed into the refund flow
            reducer.dispatch(RefundTicketSelectionEffect.TicketsLoaded(refundTickets, isReturnJourney))
            setContent {
                // collectAsState recomposes this content whenever the reducer emits a new state,
                // and .value reads the current one for this composition.
                val viewState = reducer.stateFlow.collectAsState().value
                renderRefundTicketSelection(
                        viewState,
                        continueClickListener = { presenter.handleIntent(RefundTicketSelectionIntent.ContinueClicked) },
                        navigationInstructionListener = { navigateBack() },
                        ticketSelected = { ticketId ->
                            presenter.handleIntent(
                                    RefundTicketSelectionIntent.TicketSelected(
                                            ticketId
                                    )
                            )
                        }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        toolbar().setTitle(R.string.refund_ticket_selection_title)
    }

    override fun finishActivity() {
        requireActivity().finish()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here, after the view exists, lets the presenter call back into this fragment,
        // such as finishActivity.
        presenter.attachView(this)
    }

    /**
     * Moves on with ChangeJourneyAction.create(false) instead of popping the back stack.
     */
    fun navigateBack() {
        this.findNavController()
                .navigate(
                        ChangeJourneyAction
                                .create(
                                        false
                                )
                )
    }
}

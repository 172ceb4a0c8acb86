/*
 * Shows the reason step of the change-of-journey flow as a Compose screen that renders the
 * amendment options held by the injected AmendmentOptionsViewModel. Taps on a reason or on Next go
 * to the presenter. The presenter calls back through ChangeOfJourneyView to show loading, dialogs
 * or navigation. Arguments reach the presenter in onCreate and the view is attached in
 * onViewCreated. A load is retried in onResume while no options are held.
 */
package com.selridex.feature.ralrilin.reason.mvp

import app.alerts.showAlertDialog
import app.refunds.amendment.AmendmentOptionsViewModel
import app.refunds.amendment.ReasonScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL
import javax.inject.Inject
import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController as UpgradeView
import renmerio.ChangeOfJourneyContract
import renmerio.ChangeOfJourneyView
import renmerio.ReasonArgs
import renmerio.ReasonDirections
import ralrilin.reason.di.ChangeOfJourneyReasonModule

class RalriLinReasonFragment : BaseFragment(), ChangeOfJourneyView {

    @Inject lateinit var reducer: AmendmentOptionsViewModel
    @Inject lateinit var controller: UpgradeView
    @Inject lateinit var presenter: ChangeOfJourneyContract

    override fun initViews() {
        App.getInstance().component.bindSubcomponent93(ChangeOfJourneyReasonModule(this)).inject(this)
    }

    /**
     * navArgs reads the fragment arguments lazily and throws if they are absent, so the first use
     * in onCreate requires arguments to be set.
     */
    private val args by navArgs<ReasonArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
        presenter.initArgs(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collecting the state flow recomposes the screen on each new state.
                val state = reducer.stateFlow.collectAsState().value
                ReasonScreen(
                    state,
                    false,
                    false,
                    onReasonClicked = { presenter.onAmendmentSelected(it) },
                    onNextClicked = { presenter.submit() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This reads the current state synchronously. Options already loaded are not fetched
        // again, while an empty list triggers a retry on every resume.
        if (reducer.state.amendmentOptions.isEmpty()) presenter.retryRequest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    /**
     * Loading is shown on the host activity's overlay, not in this fragment.
     */
    override fun setLoading(loading: Boolean) {
        controller.showProgress(loading)
    }

    /**
     * true cancels the whole flow, and the activity finishes with RESULT_CANCELED. false dismisses
     * the stored dialog, if there is one.
     */
    override fun showDialogOrCancel(show: Boolean) {
        if (show) {
            controller.cancel()
        } else {
            dialog?.dismiss()
        }
    }

    override fun showDialog(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        okAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?,
        tag: String?
    ) {
        // The dialog is stored so that showDialogOrCancel(false) can dismiss it later. It becomes
        // null if the fragment has no context.
        dialog = context?.showAlertDialog(
            message = message,
            title = title,
            errorCode = tag,
            positiveText = positiveButtonText,
            negativeText = negativeButtonText,
            positiveAction = okAction,
            negativeAction = cancelAction
        )
    }

    override fun openUrl(url: String) = showToast(url)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This fragment does not override onOptionsItemSelected, so cancel_change_of_journey is
        // handled by the activity.
        inflater.inflate(R.menu.menu_change_of_journey, menu)
    }

    override fun navigateToSearch(searchRequest: ChangeOfJourneyRequestWL) {
        findNavController().navigate(ReasonDirections.actionToSearch(args.ticketId, searchRequest))
    }

    override fun navigateToTicketSelection() {
        // Navigation waits until the fragment is at least STARTED, so a call made while it is
        // stopped is deferred rather than run in the background.
        lifecycleScope.launchWhenStarted {
            findNavController().navigate(ReasonDirections.actionToSelvoDor(""))
        }
    }

}

/*
 * Lets the user pick an amendment option for a refund and then moves to the refund request screen.
 * A Compose view renders the reducer's stateFlow. A selection either opens an explanation screen,
 * when the option requires one, or goes to the presenter, which calls openRefund with the
 * BeginRefundData used for navigation. The presenter also drives the error and confirmation
 * dialogs, the closeable state of the title and URL opening through the listener callbacks.
 * args.isReturning controls whether the menu is shown and how the back stack is handled on exit,
 * and refundSession supplies the season-ticket, back-navigation and tracking flags.
 */
package com.selridex.feature.refunds.refundoptions.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.alerts.showAlertDialog
import app.config.FlavourProvider
import app.di.provider.RefundOptionsModule
import app.refund.RefundAnalytics
import app.refunds.amendment.AmendmentOptionsListener
import app.refunds.amendment.AmendmentOptionsPresenter
import app.refunds.amendment.AmendmentOptionsView
import app.refunds.amendment.AmendmentOptionsViewModel
import app.refunds.amendment.RefundOptionsFragmentArgs
import app.refunds.amendment.RefundOptionsFragmentDirections
import app.refunds.model.AmendmentOption
import refundbase.BaseFragment
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.feature.refunds.parent.RefundsActivity
import javax.inject.Inject

class RefundOptionsFragment : BaseFragment(), AmendmentOptionsListener {

    /**
     * The single source of screen state; the Compose content and onResume both read its stateFlow.
     */
    @Inject lateinit var reducer: AmendmentOptionsViewModel
    @Inject lateinit var presenter: AmendmentOptionsPresenter
    @Inject lateinit var flavourProvider: FlavourProvider
    @Inject lateinit var analytics: RefundAnalytics

    private val args: RefundOptionsFragmentArgs by navArgs()

    override fun injectDependencies() {
        // The cast fails unless this fragment is hosted by a RefundsActivity, whose presenter the
        // subcomponent receives.
        App.getInstance().getComponent()
            .bindSubcomponent25(RefundOptionsModule(this), (activity as RefundsActivity).presenter)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes AmendmentOptionsView on each new state value.
                val state by reducer.stateFlow.collectAsState()

                // Selections go to dispatchAmendmentOption, while refresh and help go straight to
                // the presenter.
                AmendmentOptionsView(
                    state = state,
                    isRail = flavourProvider.isAwc(),
                    onOptionSelected = ::dispatchAmendmentOption,
                    onRefreshClicked = { presenter.onRetry() },
                    onNeedHelpClicked = { presenter.onNeedHelpClicked() },
                )
            }
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // A returning user never gets the menu. Otherwise the menu is hidden only when back
        // navigation is blocked and isMenuAlwaysShown is false; for example, blocked plus
        // always-shown still shows it.
        if (!args.isReturning && (!refundSession.isBackNavigationBlocked || refundSession.isMenuAlwaysShown)) {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onResume() {
        super.onResume()

        // Chosen in onResume so the title is applied again whenever the screen comes back to the
        // front.
        val title = if (refundSession.isSeasonTicket) R.string.refunds_label_refund_my_ticket else R.string.refunds_label_refund_my_journey
        titleSetter.setTitle(title)

        // A reload happens only when no options are held, for example on first display or after a
        // failed load; returning with options already loaded does not refetch.
        if (reducer.stateFlow.value.amendmentOptions.isEmpty()) {
            presenter.onRetry()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onResume, so the presenter already has this view when onRetry
        // is called.
        presenter.attachView(this)
    }

    private fun dispatchAmendmentOption(selectedOption: AmendmentOption) {
        // Options that need an explanation skip the presenter here and pass isReturning, title and
        // id on to the explanation screen.
        if (selectedOption.explanationMandatory) {
            findNavController().navigate(RefundOptionsFragmentDirections.refundExplanationFragment(
                args.isReturning,
                selectedOption.title,
                selectedOption.id
            ))
        } else {
            presenter.onAmendmentSelected(selectedOption)
        }
    }

    override fun openRefund(selectedAmendmentOption: AmendmentOption, refundData: BeginRefundData) {
        // Only non-Awc flavours record the choice in the session; the explanation is cleared so no
        // value from an earlier pass is carried forward.
        if (!flavourProvider.isAwc()) {
            refundSession.run {
                amendmentTitle = selectedAmendmentOption.title
                amendmentOptionId = selectedAmendmentOption.id
                amendmentExplanation = null
            }
        }

        if (args.isReturning) {
            val action = RefundOptionsFragmentDirections.refundRequestFragment(refundData)
            // For a returning user, RefundOptions is popped inclusively, so back from the request
            // screen does not land here again, and launchSingleTop prevents a duplicate
            // destination on top.
            val navOptions = navOptions {
                anim {
                    enter = R.anim.slide_in_from_right
                    exit = R.anim.slide_out_to_left
                    popEnter = R.anim.slide_in_from_left
                    popExit = R.anim.slide_out_to_right
                }
                launchSingleTop = true
                popUpTo(R.id.RefundOptions) { inclusive = true }
            }

            findNavController().navigate(action, navOptions)
        } else {
            // Plain navigation keeps this screen on the back stack.
            findNavController().navigate(RefundOptionsFragmentDirections.refundRequestFragment(refundData))
        }
    }

    override fun showFlightDetails(header: String?, body: String?, positiveButton: String?, negativeButton: String?, neutralButton: String?, positiveButtonDescription: String?, isRail: Boolean) {
        // On Awc the negative button goes to support, and otherwise it closes and cancels. Both
        // paths record a WEBFORM abort. The neutral text is passed as null on Awc, and its action
        // records an ABORT.
        alertDialog = context?.showAlertDialog(
            title = header,
            message = body,
            positiveText = positiveButton,
            errorCode = positiveButtonDescription,
            positiveAction = {
                presenter.setLoadingVisible(isRail)
                analytics.trackBeginErrorDismissed(refundSession.trackingCategory, refundSession.trackingLabel)
            },
            negativeText = negativeButton,
            negativeAction = {
                when {
                    flavourProvider.isAwc() -> presenter.onVisitSupportClicked(isRail)
                    else -> {
                        presenter.setLoadingVisible()
                        titleSetter.closeAndCancel(true)
                    }
                }

                analytics.trackBeginRefundErrorAborted(refundSession.trackingCategory, refundSession.trackingLabel, RefundAnalytics.AbortType.WEBFORM)
            },
            neutralText = neutralButton.takeUnless { flavourProvider.isAwc() },
            neutralAction = {
                presenter.setLoadingVisible(true)
                analytics.trackBeginRefundErrorAborted(refundSession.trackingCategory, refundSession.trackingLabel, RefundAnalytics.AbortType.ABORT)
            }
        )
    }

    override fun showConfirmation(header: String?, body: String?, positiveButton: String?, negativeButton: String?, positiveButtonDescription: String?) {
        // The positive button retries loading the options, and the negative one calls
        // setLoadingVisible(true) instead.
        alertDialog = context?.showAlertDialog(
            title = header,
            message = body,
            positiveText = positiveButton,
            errorCode = positiveButtonDescription,
            positiveAction = {
                presenter.onRetry()
            },
            negativeText = negativeButton,
            negativeAction = {
                presenter.setLoadingVisible(true)
            },
        )
    }

    override fun setLoading(isVisible: Boolean) {
        // The loading flag goes directly to the title's closeable state.
        titleSetter.setCloseable(isVisible)
    }

    override fun openUrl(url: String) {
        openWebUrl(url)
    }

    override fun onClose() {
        titleSetter.setCloseable()
    }

    override fun isToolbarBackEnabled(): Boolean {
        // Uses the same session flag as the menu check, so blocking back navigation disables the
        // toolbar back action too.
        return !refundSession.isBackNavigationBlocked
    }
}

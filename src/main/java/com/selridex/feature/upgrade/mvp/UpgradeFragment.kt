/*
 * Runs the booking upgrade screen, where the outward journey and an optional return journey can be
 * moved to another fare class. In onCreate, the navigation arguments and the ticket services held
 * in the App data holder are handed to the presenter. onViewCreated then wires the checkboxes and
 * buttons so that every user action goes back to the presenter. The presenter drives the screen by
 * pushing an UpgradeViewState, which fills the header, benefit ticks and the two journey sections.
 * When the upgrade is confirmed, the services are written back to the data holder and navigation
 * moves on to the order review.
 */
package com.selridex.feature.upgrade.mvp

import app.alerts.showAlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType
import com.selridex.gallania.headers.SubHeaderCheckboxView
import com.selridex.gallania.listview.ListSummaryCompactView
import contract.UpgradeView as ScreenController
import databinding.UpgradeBinding
import javax.inject.Inject
import selvodor.upgrade.UpgradeFragmentArgs
import selvodor.upgrade.UpgradeFragmentDirections
import selvodor.upgrade.UpgradePresenter
import selvodor.upgrade.UpgradeView
import selvodor.upgrade.UpgradeViewState
import upgradedi.UpgradeModule

class UpgradeFragment : BaseFragment(), UpgradeView {

    @Inject
    lateinit var controller: ScreenController

    @Inject
    lateinit var presenter: UpgradePresenter
    val viewCache = mutableMapOf<Int, View>()
    /**
     * The binding is non-null only between onCreateView and onDestroyView. Every use goes through
     * a safe call, so presenter callbacks outside that window are ignored.
     */
    private var binding: UpgradeBinding? = null
    private val args: UpgradeFragmentArgs by navArgs()

    override fun initViews() {
        App.getInstance().component.plus(
            UpgradeModule(this)
        ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is used here, so initViews must have injected it earlier. A missing
        // orderId becomes an empty reservation id. The two services come from the shared data
        // holder that showTicketSummary writes to.
        presenter.setTicketSelection(
            fareClassType = args.fareClassType,
            ticketType = args.ticketType,
            outwardFareInfo = args.outwardUpgradeableFare,
            returnFareInfo = args.returnUpgradeableFare,
            outwardServiceInfo = App.getInstance().dataHolder.outboundTicketService,
            returnServiceInfo = App.getInstance().dataHolder.inboundTicketService,
            reservationId = args.orderId.orEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves adding the root to the container to the fragment framework.
        binding = UpgradeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        // Later callbacks then become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before the listeners are set, so the first user action already has
        // a presenter view to update.
        presenter.attachView(this)
        binding?.apply {
            outwardJourneyCheckbox.setOnCheckedChangeListener(object : SubHeaderCheckboxView.Companion.OnCheckedChangeListener {
                override fun onCheckedChanged(view: SubHeaderCheckboxView, isChecked: Boolean) {
                    presenter.setOutwardSelected(isChecked)
                }
            })
            returnJourneyCheckbox.setOnCheckedChangeListener(object : SubHeaderCheckboxView.Companion.OnCheckedChangeListener {
                override fun onCheckedChanged(view: SubHeaderCheckboxView, isChecked: Boolean) {
                    presenter.setReturnSelected(isChecked)
                }
            })
            continueButton.setOnClickListener { presenter.confirmUpgrade() }
            selectOutboundButton.setOnClickListener { presenter.onSelectOutboundClicked() }
        }
    }

    /**
     * A null state is ignored and the current screen stays as it is.
     */
    override fun showUpgradeViewState(upgradeViewState: UpgradeViewState?) {
        upgradeViewState?.let { viewState ->
            binding?.apply {
                with(graphicHeader) {
                    setHeaderContent(getString(viewState.titleResId), getString(R.string.upgrade_your_booking), null)
                    // Without a context, a null drawable is passed as the header background.
                    setBackgroundGraphicDrawable(context?.let { contextToUse ->
                        ContextCompat.getDrawable(
                            contextToUse,
                            viewState.graphicHeaderBackgroundRes
                        )
                    })
                }
                title.setHeaderText(getText(viewState.subtitleResId))
                subHeader.setHeaderText(viewState.confirmLabelResId)
                tick1.text.setText(viewState.tick1ResId)
                tick2.text.setText(viewState.tick2ResId)
                with(textWithIcon) {
                    // The third tick is optional. When it has a resource its row is shown with
                    // that text; when it is null the whole row is hidden.
                    viewState.tick3ResId?.let { tick3 ->
                        textWithIconContainer.visibility = View.VISIBLE
                        text.setText(tick3)
                    } ?: run {
                        textWithIconContainer.visibility = View.GONE
                    }
                }

                // The outward section is passed true for visible, so it always shows. Only the
                // return section's visibility comes from the state.
                bindJourneySection(
                    outwardJourney,
                    outwardJourneyCheckbox,
                    outwardJourneyDisabledMessage,
                    true,
                    viewState.journey1IsEnabled,
                    viewState.journey1IsChecked,
                    viewState.journey1Label,
                    viewState.journey1Text,
                    viewState.outwardPriceToPay,
                    viewState.outwardPriceDescription
                )
                bindJourneySection(
                    returnJourney,
                    returnJourneyCheckbox,
                    returnJourneyDisabledMessage,
                    viewState.journey2IsVisible,
                    viewState.journey2IsEnabled,
                    viewState.journey2IsChecked,
                    viewState.journey2Label,
                    viewState.journey2Text,
                    viewState.returnPriceToPay,
                    viewState.returnPriceDescription
                )
            }
        }
    }

    override fun setUpgradeEnabled(shouldEnable: Boolean) {
        binding?.continueButton?.setButtonEnabled(shouldEnable)
    }

    /**
     * When visible is true, the checkbox gets the label and text on the left, the price to pay as
     * the right header and the price description as the right body. It is then enabled and checked
     * from the flags. The message view passed as label appears only when the section is disabled.
     * For example, visible true and enabled false gives a disabled checkbox with its message
     * shown. When visible is false, only the group is hidden and the old content stays.
     */
    private fun bindJourneySection(
        group: Group,
        checkbox: SubHeaderCheckboxView,
        label: ListSummaryCompactView,
        visible: Boolean,
        enabled: Boolean,
        checked: Boolean,
        labelText: String?,
        leftText: String?,
        rightText: String?,
        disabledText: String?
    ) {
        if (visible) {
            checkbox.setHeaderTextWithSuffix(labelText)
            checkbox.setBodyText(leftText)
            checkbox.setHeaderTextRight(rightText)
            checkbox.setBodyTextRight(disabledText)

            checkbox.isEnabled = enabled
            checkbox.setChecked(checked)

            label.visibility = if (!enabled) View.VISIBLE else View.GONE
        }
        group.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showTicketSummary(
        legsDescription: TicketType?,
        ticketAndReservationData: TicketAndReservationData,
        outboundTicketService: TicketService?,
        inboundTicketService: TicketService?,
        amountToPay: String?,
        fareClassType: FareClassType?
    ) {
        // The chosen services are stored in the shared data holder before navigating, replacing
        // the values that onCreate read at start.
        with(App.getInstance().dataHolder) {
            this.outboundTicketService = outboundTicketService
            this.inboundTicketService = inboundTicketService
        }

        // A null legsDescription or fareClassType sends null for that argument, and a null
        // amountToPay becomes an empty string.
        NavHostFragment.findNavController(this).navigate(
            UpgradeFragmentDirections.actionNavigateToReviewYourOrder(
                ticketAndReservationData,
                legsDescription?.paramName,
                amountToPay.orEmpty(),
                fareClassType?.value
            )
        )
    }

    override fun showErrorDialog(
        title: String?,
        message: String?,
        primaryButton: String?,
        secondaryButton: String?,
        goToRetrieveTickets: Boolean
    ) {
        // Both buttons pass goToRetrieveTickets back to the presenter, which decides where to go
        // after dismissal or help.
        requireContext().showAlertDialog(
            title = title,
            message = message,
            positiveText = primaryButton,
            positiveAction = { presenter.onUnavailableDismissed(goToRetrieveTickets) },
            negativeText = secondaryButton,
            negativeAction = { presenter.onHelpRequested(goToRetrieveTickets) },
            isCancelable = true
        )
    }

    override fun setLoading(isLoading: Boolean) = controller.setContentVisible(isLoading)

    override fun openUrl(url: String) {
        showToast(url)
    }

    /**
     * The host activity must be an AppCompatActivity, because the cast throws otherwise. A missing
     * action bar is simply skipped.
     */
    override fun setActionsVisible(show: Boolean) {
        if (show) {
            (activity as AppCompatActivity).supportActionBar?.show()
        } else {
            (activity as AppCompatActivity).supportActionBar?.hide()
        }
    }

    override fun goBack() {
        // Going back is handled by the controller's cancelUpgrade, not by this fragment's
        // navigation.
        controller.cancelUpgrade()
    }
}

/*
 * Drives the ticket upgrade screen by holding the chosen fare class, fares and services and
 * turning them into row labels, dates and flags that the view draws as one UpgradeViewState.
 * setTicketSelection stores the data and derives the rows but does not redraw. The view is drawn
 * in onViewAttached and after onSelectOutboundClicked, so the selection should be set before the
 * view attaches. The checkbox methods record which legs are selected and enable confirm when at
 * least one is. confirmUpgrade sends the selected legs to TicketRepository through RxJava, then
 * shows the ticket summary, an unavailable dialog or a generic error dialog.
 */
package selvodor.upgrade

import app.config.ResourceProvider
import app.mvp.BasePresenter
import app.oblavo.TicketRepository
import com.avantiwestcoast.R
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketAndReservationResult
import com.selridex.app.model.selvodor.TicketRequest
import com.selridex.app.model.selvodor.TicketSelected
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.NonUpgradableFare
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.net.models.FGErrorCode
import info.factory.AppAnalytics
import app.scheduling.SchedulerProvider
import javax.inject.Inject

class UpgradePresenterImpl @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val postSalesRepository: TicketRepository,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: AppAnalytics
) : BasePresenter<UpgradeView>(), UpgradePresenter {

    /**
     * Raw inputs copied by setTicketSelection; updateViewState, the TicketSelected builders and
     * the summary read them later.
     */
    private var fareClass: FareClassType? = null
    private var outwardFare: UpgradeableFare? = null
    private var returnFare: UpgradeableFare? = null
    private var outwardService: TicketService? = null
    private var returnService: TicketService? = null
    private var ticketType: TicketType? = null

    /**
     * Outward row display state, derived in setTicketSelection; outwardSelected changes only
     * through the checkbox methods.
     */
    private var outwardLabel: String? = null
    private var outwardDate: String? = null
    private var outwardUpgradable = false
    private var outwardSelected = false

    /**
     * Return row display state; returnAvailable decides whether the second row is shown at all.
     */
    private var returnLabel: String? = null
    private var returnDate: String? = null
    private var returnAvailable = false
    private var returnUpgradable = false
    private var returnSelected = false

    /**
     * Passed unchanged to showTicketSummary after a successful upgrade.
     */
    private var reservationId: String? = ""

    // PUBLIC METHODS

    override fun onViewAttached() {
        // The base class attach runs first. Inside the let, the action bar is hidden, the rows are
        // drawn from the stored selection, and confirm is enabled only if a leg is already
        // selected, so reattaching restores the screen.
        super<BasePresenter>.onViewAttached()
        view?.let {
            it.setActionsVisible(false)
            updateViewState()
            it.setUpgradeEnabled(isUpgradeSelected())
        }
    }

    override fun setTicketSelection(
            fareClassType: FareClassType,
            ticketType: TicketType?,
            outwardFareInfo: UpgradeableFare?,
            returnFareInfo: UpgradeableFare?,
            outwardServiceInfo: TicketService?,
            returnServiceInfo: TicketService?,
            reservationId: String?
    ) {
        // Each call overwrites the stored fares and services, with nulls as well.
        fareClass = fareClassType
        this.ticketType = ticketType
        this.outwardFare = outwardFareInfo
        this.returnFare = returnFareInfo
        this.outwardService = outwardServiceInfo
        this.returnService = returnServiceInfo
        this.reservationId = reservationId

        // Return and open-return tickets are shown as one combined row. Every other type, null
        // included, gets separate outward and return rows.
        when (ticketType) {
            TicketType.RETURN,
            TicketType.OPEN_RETURN -> {
                // Joins the dates with the localised R.string.to. Outward "A" and return "B" give
                // "A <to> B", while a null or blank return date leaves just "A". A null outward
                // date starts the text empty.
                val fullDate = StringBuilder().apply {
                    append(outwardFareInfo?.formattedDate ?: "")
                    with(returnFareInfo?.formattedDate) {
                        if (!this.isNullOrBlank()) {
                            append(" ${resourceProvider.getString(R.string.to)} $this")
                        }
                    }
                }

                outwardLabel = resourceProvider.getString(R.string.return_journey)
                outwardDate = fullDate.toString()
                // This is forced true without checking for NonUpgradableFare. The second row is
                // hidden because setOutwardSelected selects both legs together for these types.
                outwardUpgradable = true

                returnAvailable = false
            }
            else -> {
                // A null fare leaves that row's earlier label, date and flag as they were.
                outwardFareInfo?.let {
                    outwardLabel = resourceProvider.getString(R.string.outward)
                    outwardDate = it.formattedDate
                    // A NonUpgradableFare makes the row's checkbox disabled in the built view
                    // state.
                    outwardUpgradable = it !is NonUpgradableFare
                }

                returnFareInfo?.let {
                    returnLabel = resourceProvider.getString(R.string.return_trip)
                    returnDate = it.formattedDate
                    // A SINGLE ticket keeps the return row hidden even when a return fare is
                    // given; RETURN and OPEN_RETURN never reach this branch.
                    returnAvailable = ticketType != TicketType.SINGLE
                    returnUpgradable = it !is NonUpgradableFare
                }
            }
        }
    }

    override fun setOutwardSelected(selected: Boolean) {
        this.outwardSelected = selected
        // Both selected for return tickets
        if (ticketType == TicketType.RETURN || ticketType == TicketType.OPEN_RETURN) {
            returnSelected = selected
        }
        // Only the confirm button is refreshed here; the rows are not redrawn.
        view?.setUpgradeEnabled(isUpgradeSelected())
    }

    override fun onSelectOutboundClicked() {
        // For return tickets this also selects the return leg.
        setOutwardSelected(true)
        // The outward row is redrawn so that its checkbox shows the selection.
        updateViewState()
    }

    override fun setReturnSelected(selected: Boolean) {
        // Sets only the return leg, whatever the ticket type, and refreshes just the confirm
        // button.
        this.returnSelected = selected
        view?.setUpgradeEnabled(isUpgradeSelected())
    }

    override fun attachView(view: UpgradeView) {
        super<BasePresenter>.attachView(view)
        onStop()
    }

    override fun onHelpRequested(isRealDevice: Boolean) {
        // The help page is always opened; isRealDevice only decides whether the screen also
        // closes.
        view?.openUrl(resourceProvider.getString(R.string.url_booking_enquiries_support_page))
        if (isRealDevice) {
            view?.goBack()
        }
    }

    override fun onBackPressed() {
        view?.goBack()
    }

    override fun onStop() {
        analytics.onStop()
    }

    override fun confirmUpgrade() {
        // Clearing first disposes any earlier request still running, so only the latest
        // confirmation's result reaches the view.
        disposables.clear()
        // Legs that are not selected, or have no fare, are sent as null.
        disposables.add(postSalesRepository.getTicket(TicketRequest(selectedOutwardTicket(), selectedReturnTicket()))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .doOnSubscribe { view?.setLoading(true) }
            .subscribe(
                { ticketAndReservationResult ->
                    if (ticketAndReservationResult.isSuccessful) {
                        // A successful result without data still falls back to handleErrorResult.
                        handleSuccessResult(ticketAndReservationResult)
                    } else if (ticketAndReservationResult.isErrorGraceful) {
                        // Graceful errors are told apart by their first error code.
                        handleErrorResult(ticketAndReservationResult)
                    } else {
                        // A result that is neither successful nor graceful gets the generic error
                        // dialog.
                        showUpgradeErrorDialog(errorDescription = null)
                    }
                    // Loading is turned off only after the summary or dialog has been requested,
                    // on the main scheduler.
                    view?.setLoading(false)
                }, { error ->
                    showUpgradeErrorDialog(errorDescription = null)
                    // Any error emitted by the request ends the same way as an unrecognised
                    // result.
                    view?.setLoading(false)
                }
            ))
    }

    override fun onUnavailableDismissed(isRealDevice: Boolean) {
        // When isRealDevice is true the screen closes once the dialog is dismissed; when it is
        // false the user stays here.
        if (isRealDevice) {
            view?.goBack()
        }
    }

    // PRIVATE METHODS
    private fun isUpgradeSelected(): Boolean = outwardSelected || returnSelected

    /**
     * Builds the state from the stored fields and pushes it whole. The price texts are read from
     * the fares here, not derived in setTicketSelection.
     */
    private fun updateViewState() {
        view?.let { view ->
            val outwardPriceToPay = outwardFare?.displayPrice
            val outwardPriceDescription = outwardFare?.getToPayLabel()
            val returnPriceToPay = returnFare?.displayPrice
            val returnPriceDescription = returnFare?.getToPayLabel()

            // A null or unhandled fare class sends a null state to the view.
            val viewState: UpgradeViewState? = when (fareClass) {
                FareClassType.STANDARD_PREMIUM ->
                    buildStandardPremiumViewState(
                        ticketType = ticketType,
                        outwardLabel = outwardLabel,
                        outwardDate = outwardDate,
                        outwardUpgradable = outwardUpgradable,
                        outwardSelected = outwardSelected,
                        returnLabel = returnLabel,
                        returnDate = returnDate,
                        returnAvailable = returnAvailable,
                        returnUpgradable = returnUpgradable,
                        returnSelected = returnSelected,
                        outwardPriceToPay = outwardPriceToPay,
                        outwardPriceDescription = outwardPriceDescription,
                        returnPriceToPay = returnPriceToPay,
                        returnPriceDescription = returnPriceDescription
                    )
                FareClassType.FIRST_CLASS ->
                    buildFirstClassViewState(
                        ticketType = ticketType,
                        outwardLabel = outwardLabel,
                        outwardDate = outwardDate,
                        outwardUpgradable = outwardUpgradable,
                        outwardSelected = outwardSelected,
                        returnLabel = returnLabel,
                        returnDate = returnDate,
                        returnAvailable = returnAvailable,
                        returnUpgradable = returnUpgradable,
                        returnSelected = returnSelected,
                        outwardPriceToPay = outwardPriceToPay,
                        outwardPriceDescription = outwardPriceDescription,
                        returnPriceToPay = returnPriceToPay,
                        returnPriceDescription = returnPriceDescription
                    )
                else -> null
            }

            view.showUpgradeViewState(viewState)
        }
    }

    /**
     * Only a selected leg with a fare yields a TicketSelected; an unselected leg or a missing fare
     * gives null.
     */
    private fun selectedOutwardTicket(): TicketSelected? = if (outwardSelected) {
        outwardFare?.let {
            TicketSelected(
                    serviceId = it.serviceId,
                    fareId = it.fareId
            )
        }
    } else {
        null
    }

    /**
     * The same rule applies to the return leg. For return tickets returnSelected mirrors
     * outwardSelected, so both legs are sent together.
     */
    private fun selectedReturnTicket(): TicketSelected? = if (returnSelected) {
        returnFare?.let {
            TicketSelected(
                    serviceId = it.serviceId,
                    fareId = it.fareId
            )
        }
    } else {
        null
    }

    /**
     * The summary needs data, and a null data is handled as an error instead. Services are passed
     * only for selected legs, and a null reservationId is replaced before it reaches the view.
     */
    private fun handleSuccessResult(result: TicketAndReservationResult) {
        result.data?.let {
            view?.showTicketSummary(
                ticketType = ticketType,
                ticketAndReservationData = it,
                outwardFareData = if (outwardSelected) outwardService else null,
                returnFareData = if (returnSelected) returnService else null,
                reservationId = reservationId ?: "",
                fareClassType = fareClass
            )
        } ?: handleErrorResult(result)
    }

    private fun handleErrorResult(result: TicketAndReservationResult) {
        // Only the first error is inspected. For example, [RETURN_SERVICE_NOT_FOUND, X] shows the
        // unavailable dialog, while an empty error list gives a null code and the generic dialog.
        when (result.errors.firstOrNull()?.errorCode) {
            FGErrorCode.SEAT_RESERVATION_FAILED,
            FGErrorCode.POST_SALE_NOT_POSSIBLE,
            FGErrorCode.INVALID_SELECTION,
            FGErrorCode.RETURN_SERVICE_NOT_FOUND -> showUnavailableDialog()
            else -> showUpgradeErrorDialog(errorDescription = result.errors.firstOrNull()?.errorDesc)
        }
    }

    /**
     * Title, message and both button texts come from fixed string resources. isRealDevice defaults
     * to true and is forwarded to the view's dialog.
     */
    private fun showUpgradeErrorDialog(errorDescription: String?, isRealDevice: Boolean = true) {
        view?.showErrorDialog(
                title = resourceProvider.getString(R.string.upgrade_dialog_error_title),
                message = resourceProvider.getString(R.string.upgrade_dialog_error_message),
                negativeButtonText = resourceProvider.getString(R.string.upgrade_dialog_error_negative_button),
                positiveButtonText = resourceProvider.getString(R.string.upgrade_dialog_error_positive_button),
                isRealDevice = isRealDevice
        )
    }

    /**
     * Same dialog shape as the generic error, with the unavailable-upgrade title and message; used
     * for the four listed error codes.
     */
    private fun showUnavailableDialog(isRealDevice: Boolean = true) {
        view?.showErrorDialog(
                title = resourceProvider.getString(R.string.sorry_online_upgrade_unavailable),
                message = resourceProvider.getString(R.string.seat_not_found_error_msg),
                negativeButtonText = resourceProvider.getString(R.string.upgrade_dialog_error_negative_button),
                positiveButtonText = resourceProvider.getString(R.string.upgrade_dialog_error_positive_button),
                isRealDevice = isRealDevice
        )
    }

    /**
     * First class variant with its own header, title and three benefit ticks. The confirm label is
     * the class-specific choose-to-upgrade text only when both legs are upgradable. A return
     * ticket set up in the combined branch leaves returnUpgradable false unless an earlier call
     * set it, so it gets the generic confirm label. Any type other than SINGLE, null included,
     * uses the return subtitle.
     */
    private fun buildFirstClassViewState(
        ticketType: TicketType?,
        outwardLabel: String?,
        outwardDate: String?,
        outwardUpgradable: Boolean,
        outwardSelected: Boolean,
        returnLabel: String?,
        returnDate: String?,
        returnAvailable: Boolean,
        returnUpgradable: Boolean,
        returnSelected: Boolean,
        outwardPriceToPay: String?,
        outwardPriceDescription: String?,
        returnPriceToPay: String?,
        returnPriceDescription: String?
    ): UpgradeViewState {
        return UpgradeViewState(
            graphicHeaderBackgroundRes = R.drawable.background_header_secondary_first_class,
            titleResId = R.string.what_do_you_get_with_first_class,
            confirmLabelResId = if (outwardUpgradable && returnUpgradable) {
                R.string.choose_to_upgrade_first_class_label
            } else {
                R.string.confirm_your_upgrade
            },
            subtitleResId = if (ticketType == TicketType.SINGLE) {
                R.string.our_first_class_single_includes
            } else {
                R.string.our_first_class_return_includes
            },
            tick1ResId = R.string.ticket_selection_empty_state_extra_1_first_class,
            tick2ResId = R.string.ticket_selection_empty_state_extra_2_first_class,
            tick3ResId = R.string.ticket_selection_empty_state_extra_3_first_class,
            journey1Label = outwardLabel,
            journey1Text = outwardDate,
            journey1IsEnabled = outwardUpgradable,
            journey1IsChecked = outwardSelected,
            journey2Label = returnLabel,
            journey2Text = returnDate,
            journey2IsVisible = returnAvailable,
            journey2IsEnabled = returnUpgradable,
            journey2IsChecked = returnSelected,
            outwardPriceToPay = outwardPriceToPay,
            outwardPriceDescription = outwardPriceDescription,
            returnPriceToPay = returnPriceToPay,
            returnPriceDescription = returnPriceDescription
        )
    }

    /**
     * Standard premium variant with the same label and subtitle rules as the first class builder,
     * but only two ticks, so tick3ResId is null.
     */
    private fun buildStandardPremiumViewState(
        ticketType: TicketType?,
        outwardLabel: String?,
        outwardDate: String?,
        outwardUpgradable: Boolean,
        outwardSelected: Boolean,
        returnLabel: String?,
        returnDate: String?,
        returnAvailable: Boolean,
        returnUpgradable: Boolean,
        returnSelected: Boolean,
        outwardPriceToPay: String?,
        outwardPriceDescription: String?,
        returnPriceToPay: String?,
        returnPriceDescription: String?
    ): UpgradeViewState {
        return UpgradeViewState(
            graphicHeaderBackgroundRes = R.drawable.background_header_secondary_std_premium,
            titleResId = R.string.what_do_you_get_with_standard_premium,
            confirmLabelResId = if (outwardUpgradable && returnUpgradable) {
                R.string.choose_to_upgrade_standard_premium_label
            } else {
                R.string.confirm_your_upgrade
            },
            subtitleResId = if (ticketType == TicketType.SINGLE) {
                R.string.our_standard_premium_single_includes
            } else {
                R.string.our_standard_premium_return_includes
            },
            tick1ResId = R.string.ticket_selection_empty_state_extra_1_std_premium,
            tick2ResId = R.string.ticket_selection_empty_state_extra_2_std_premium,
            tick3ResId = null,
            journey1Label = outwardLabel,
            journey1Text = outwardDate,
            journey1IsEnabled = outwardUpgradable,
            journey1IsChecked = outwardSelected,
            journey2Label = returnLabel,
            journey2Text = returnDate,
            journey2IsVisible = returnAvailable,
            journey2IsEnabled = returnUpgradable,
            journey2IsChecked = returnSelected,
            outwardPriceToPay = outwardPriceToPay,
            outwardPriceDescription = outwardPriceDescription,
            returnPriceToPay = returnPriceToPay,
            returnPriceDescription = returnPriceDescription
        )
    }

    /**
     * Gives no suffix unless toPayPence is non-null and isTotalToPay is set. For example, a null
     * toPayPence gives null even when isTotalToPay is true.
     */
    private fun UpgradeableFare.getToPayLabel(): String? = if (toPayPence == null || !isTotalToPay) {
        null
    } else {
        resourceProvider.getString(R.string.select_service_card_to_pay_suffix)
    }
}

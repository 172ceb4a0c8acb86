/*
 * Builds the ticket details screen for one UnifiedTicket and drives its post-sales and upgrade
 * options. showUnifiedTicket stores the ticket and its analytics data, renders it once, then may
 * request options through refreshTicket. The result callbacks store PostSalesOptionsData, may
 * fetch upgrades, and render again. Every render goes through populateTicket, which picks a
 * per-type builder that assembles TicketDetailsItem rows (delivery, journey rows, upgrade and
 * error rows, price, terms, refund status) and hands them, with a confirmation header and a footer
 * button, to the nullable view. The fields are shared state read by each render, so
 * showUnifiedTicket must run before the callbacks that read unifiedTicket or ticketData.
 */
package app.reviewyourorder3

import com.avantiwestcoast.R
import com.selridex.app.model.TicketState
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.ExcessStatus
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.Reservation
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.AvailableJourneyUpgrades
import com.selridex.app.model.upgrade.NonUpgradableFare
import com.selridex.app.model.upgrade.UpgradeSearchRequest
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.gallania.listview.ListDivider
import com.selridex.gallania.text.IconHeadlineTextView
import com.selridex.feature.refunds.models.PostSalesOptionsData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Delivery
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Delivery.DeliveryMethod
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Delivery.ItsoTicketStatus
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.getPassengersString
import com.selridex.net.models.FGErrorCode
import app.config.DeviceTypeProvider
import app.config.FeatureConfig
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.mvp.BasePresenter
import app.oblavo.TicketRepository
import app.price.toFormattedPrice
import app.refund.RefundAnalytics
import app.refunds.model.RefundDetails
import app.scheduling.SchedulerProvider
import app.ticketdetails.ReviewOrderItem
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsItem.HeaderData
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionChipData
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionData
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionHeaderData
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionSeasonData
import app.ticketdetails.TicketDetailsItem.LinkableTextData
import app.ticketdetails.TicketDetailsItem.ListDividerSurfaceData
import app.ticketdetails.TicketDetailsItem.TermsAndConditionsData
import app.tickets.buttonstate.TicketButtonState
import app.ui.extensions.joinNotBlank
import app.ui.extensions.letAll2
import app.ui.extensions.letAll3
import app.ui.util.DelayFormatter
import date.DISPLAY_FULL_MONTH_DATE
import date.RAW_DATE_WITH_TIME_ZONE
import date.RAW_TIME_FORMAT
import date.durationBetween
import date.toFormattedDate
import journey.upgrade.model.JourneyUpgradesData
import javax.inject.Inject

class TicketDetailsPresenter @Inject constructor(
    private val resources: ResourceProvider,
    private val schedulerProvider: SchedulerProvider,
    private val postSalesRepository: TicketRepository,
    private val remoteConfigProvider: FeatureConfig,
    private val flavourProvider: FlavourProvider,
    private val analytics: PostSalesAnalyticsTracker,
    private val nfcFeatureProvider: DeviceTypeProvider
) : BasePresenter<PostSalesView>(), TicketRefundView {

    /**
     * Analytics description of the current ticket, built in showUnifiedTicket. It is lateinit, so
     * refreshTicket, showErrorCode and the success and failure trackers throw
     * UninitializedPropertyAccessException if they run before showUnifiedTicket.
     */
    private lateinit var ticketData: RefundAnalytics.TicketData

    /**
     * The ticket being shown. populateTicket and most view callbacks read it, and onUpgradesLoaded
     * and showEmptyState change it in place before rendering again.
     */
    private lateinit var unifiedTicket: UnifiedTicket
    /**
     * Options from the last successful post-sales response whose data was non-null. Nothing sets
     * it back to null, so a later failed refresh still renders the options stored earlier.
     */
    private var postSalesOptionsData: PostSalesOptionsData? = null
    /**
     * Set only when an upgrade search returns data whose hasUpgrades() is true. getUpgradeOptions
     * turns it into at most two upgrade rows.
     */
    private var availableJourneyUpgrades: AvailableJourneyUpgrades? = null
    /**
     * False while a post-sales request is outstanding. When no options are stored, addUpgradeItems
     * uses it to choose between the loading placeholder and the failure row. Both the result and
     * the error callback set it to true, and hideLoading resets it.
     */
    private var requestFinished: Boolean = false

    /**
     * Chooses between the fee-free and the fee-applicable message. With the COJ fee flag off, the
     * message is always the fee-applicable one. This reads unifiedTicket and the stored options,
     * so it needs showUnifiedTicket to have run first.
     */
    private fun buildCojFeeMessage(): String =
        if (remoteConfigProvider.isCojFeeEnabled()) {
            val isOutwardEligibleForFee = postSalesOptionsData?.isAdvanceOutward ?: false
            val isReturnEligibleForFee = postSalesOptionsData?.isAdvanceReturn ?: false
            // A leg counts as free only when it is an advance fare and isDepartingSoon holds for
            // its service; missing options count as not advance.
            val isOutwardFree = isOutwardEligibleForFee && isDepartingSoon(unifiedTicket.outwardService)
            val isReturnFree = isReturnEligibleForFee && isDepartingSoon(unifiedTicket.returnService)
            // This holds only for a DOUBLE_SINGLE whose outward and return legs are both advance
            // fares.
            val isAnyFree = unifiedTicket.type == TicketType.DOUBLE_SINGLE && isOutwardEligibleForFee && isReturnEligibleForFee

            // Example: a DOUBLE_SINGLE with an advance outward leg departing soon and a
            // non-advance return gives isAnyFree false, so the fee-applicable message is used. A
            // SINGLE needs only an advance outward leg departing soon. RETURN and other types
            // always fall through to the fee-applicable message.
            if ((unifiedTicket.type == TicketType.SINGLE && isOutwardFree) || (isAnyFree && (isOutwardFree || isReturnFree))) {
                resources.getString(R.string.ticket_details_coj_fee_free_message)
            } else {
                resources.getString(R.string.ticket_details_coj_fee_applicatable_message)
            }
        } else {
            resources.getString(R.string.ticket_details_coj_fee_applicatable_message)
        }

    // Compares now with 18:00 on the day after departure
    private fun isDepartingSoon(service: TicketService?): Boolean =
        service != null && org.threeten.bp.LocalDateTime.now().isBefore(
            org.threeten.bp.DateTimeUtils
                .toZonedDateTime(service.departureTimeCalendar)
                .plusDays(1L)
                .withHour(HOURS_IN_A_DAY.minus(HOUR_FREE_THRESHOLD))
                .withMinute(MINUTES_OF_AN_HOUR_NULL)
                .withSecond(SECONDS_OF_A_MINUTE_NULL)
                .toLocalDateTime()
        )

    /**
     * The price row is visible for any price when the multileg flag is on. Otherwise a zero or
     * negative total price hides it.
     */
    private fun hasTravellerPrice(totalPrice: Int) =
        flavourProvider.isLivetimesMultilegEnabled() || totalPrice > 0

    /**
     * Turns the chosen upgrade row into the selection banner shown at the top of the upgrade
     * section, copying its fares and services and taking the ticket type from the ticket.
     */
    private fun pickCheapestUpgrade(
        upgrades: List<TicketDetailsItem.UpgradeableFareData>,
        ticket: UnifiedTicket
    ): TicketDetailsItem.TicketSelectionBannerData? {
        // The pick is by the smallest fareClassType value parsed as an Int, not by any price. An
        // empty list gives null, and then no banner is added.
        val cheapest = upgrades.minByOrNull { it.fareClassType.value.toInt() }
        return cheapest?.let {
            TicketDetailsItem.TicketSelectionBannerData(
                fareClassType = cheapest.fareClassType,
                orderId = cheapest.orderId,
                ticketType = ticket.type,
                outboundFare = cheapest.outboundFare,
                inboundFare = cheapest.inboundFare,
                outboundService = cheapest.outboundService,
                inboundService = cheapest.inboundService
            )
        }
    }

    /**
     * Row shown when the post-sales request finished without usable options under the multileg
     * flag. The title is pluralised by getPassengerCount, the link text is inserted into the
     * message template, and the action only dismisses the row.
     */
    private fun buildCojRefundsFailedItem(ticket: UnifiedTicket): ReviewOrderItem {
        val title = resources.getQuantityText(
            R.plurals.ticket_details_coj_and_refunds_failed_title,
            getPassengerCount(ticket)
        )

        val linkText = resources.getString(R.string.ticket_details_coj_and_refunds_failed_link)
        val message = resources.getStringFormatted(
            R.string.ticket_details_coj_and_refunds_failed_template,
            linkText
        )

        return ReviewOrderItem.PostSalesErrorItem(
            title,
            message,
            linkText,
            ReviewOrderItem.PostSalesErrorAction.DismissAction
        )
    }

    /**
     * COJ-only error row. It has the same shape as the failed row, but its action opens the COJ
     * help page URL read from resources.
     */
    private fun buildCojErrorItem(ticket: UnifiedTicket): ReviewOrderItem {
        val title = resources.getQuantityText(
            R.plurals.ticket_details_coj_error_title,
            getPassengerCount(ticket)
        )

        val linkText = resources.getString(R.string.ticket_details_coj_error_description_link)
        val template =
            resources.getStringFormatted(R.string.ticket_details_coj_error_description_template, linkText)

        return ReviewOrderItem.PostSalesErrorItem(
            title,
            template,
            linkText,
            ReviewOrderItem.PostSalesErrorAction.LinkAction(
                resources.getString(R.string.url_coj_help_page)
            )
        )
    }

    /**
     * Refund error row. Season and flexi tickets get their own link text and unused-tickets URL;
     * every other type gets the normal pair.
     */
    private fun buildRefundErrorItem(ticket: UnifiedTicket): ReviewOrderItem {
        val title = resources.getString(R.string.refunds_oblavo_error_title)
        val refundLink = resources.getString(
            if (ticket.isSeasonOrFlexi()) R.string.refunds_oblavo_season_link
            else R.string.refunds_oblavo_normal_link
        )
        val description = resources.getStringFormatted(
            R.string.refunds_oblavo_error_description,
            refundLink
        )
        val url = resources.getString(
            if (ticket.isSeasonOrFlexi()) R.string.ticket_details_refund_error_unused_season_tickets_url
            else R.string.ticket_details_refund_error_unused_tickets_url
        )

        return ReviewOrderItem.PostSalesErrorItem(
            title,
            description,
            refundLink,
            ReviewOrderItem.PostSalesErrorAction.LinkAction(url)
        )
    }

    /**
     * Combined COJ and refund error, split by ticket family: season and flexi tickets get the
     * two-paragraph variant, all others the single-paragraph one.
     */
    private fun buildCojRefundsErrorItem(ticket: UnifiedTicket): ReviewOrderItem =
        if (ticket.isSeasonOrFlexi()) buildSeasonCojErrorItem(ticket) else buildCojAndRefundsErrorItem(ticket)

    /**
     * Both the title and the description template are pluralised by getPassengerCount. The link
     * text is passed as the format argument, so the view can find it inside the template and
     * attach the help page link.
     */
    private fun buildCojAndRefundsErrorItem(ticket: UnifiedTicket): ReviewOrderItem {
        val title = resources.getQuantityText(
            R.plurals.ticket_details_coj_and_refunds_error_title,
            getPassengerCount(ticket)
        )

        val linkText =
            resources.getString(R.string.ticket_details_coj_and_refunds_error_description_link)
        val template =
            resources.getQuantityStringFormatted(
                R.plurals.ticket_details_coj_and_refunds_error_description_template,
                getPassengerCount(ticket),
                linkText
            )

        return ReviewOrderItem.PostSalesErrorItem(
            title,
            template,
            linkText,
            ReviewOrderItem.PostSalesErrorAction.LinkAction(
                resources.getString(R.string.url_help_page)
            )
        )
    }

    /**
     * Two-paragraph variant. The first paragraph links to the help page and the second to the
     * unused season tickets URL, each with its own link text embedded in its own template.
     */
    private fun buildSeasonCojErrorItem(ticket: UnifiedTicket): ReviewOrderItem {
        val title = resources.getQuantityText(
            R.plurals.ticket_details_coj_and_refunds_error_title,
            getPassengerCount(ticket)
        )

        val linkText1 =
            resources.getString(R.string.ticket_details_coj_and_refunds_season_error_description_link_1)
        val template1 =
            resources.getStringFormatted(
                R.string.ticket_details_coj_and_refunds_season_error_description_template_1,
                linkText1
            )

        val linkText2 =
            resources.getString(R.string.ticket_details_coj_and_refunds_season_error_description_link_2)
        val template2 =
            resources.getStringFormatted(
                R.string.ticket_details_coj_and_refunds_season_error_description_template_2,
                linkText2
            )

        return ReviewOrderItem.PostSalesErrorItem(
            title,
            template1,
            linkText1,
            ReviewOrderItem.PostSalesErrorAction.LinkAction(
                resources.getString(R.string.url_help_page)
            ),
            template2,
            linkText2,
            resources.getString(R.string.ticket_details_refund_error_unused_season_tickets_url)
        )
    }

    /**
     * Change-of-journey row for the upgrade section. It copies departure times and arrival
     * locations from whichever services exist and computes the fee message now, so it shows the
     * state at render time.
     */
    private fun buildChangeOfJourneyItem(ticket: UnifiedTicket) =
        ReviewOrderItem.TicketQuantityItem(
            orderId = ticket.orderId,
            ticketId = ticket.id,
            ticketType = ticket.type,
            outwardJourney = ticket.outwardService?.departureTimeCalendar,
            returnJourney = ticket.returnService?.departureTimeCalendar,
            arrivalLocation = ticket.outwardService?.arrivalLocation,
            returnArrivalLocation = ticket.returnService?.arrivalLocation,
            coJFeeMessage = buildCojFeeMessage(),
            travellerCount = ticket.getTravellersCount()
        )

    /**
     * Starts the post-sales options request for a ticket. The network call runs on the io
     * scheduler and its result is delivered on the ui scheduler, and the subscription is kept in
     * disposables.
     */
    fun refreshTicket(ticketId: String?, ticketDuid: Int?) {
        // This runs even when ticketId is null, so every call, including the ones from
        // hideLoading, records an initiated event.
        analytics.trackPostSalesInitiated(ticketData)

        // A null ticketId sends no request and leaves requestFinished untouched, so a
        // stored-options-free render keeps showing the loading placeholder.
        ticketId?.let {
            disposables.add(
                postSalesRepository.getSeatMap(ticketId, ticketDuid)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { onPostSalesResult(ticketId, it) },
                        { onPostSalesError(it) }
                    )
            )
        }
    }

    /**
     * Entry point for a ticket. The order matters: unifiedTicket and ticketData are set first
     * because populateTicket, refreshTicket and the analytics calls read them.
     */
    override fun showUnifiedTicket(unifiedTicket: UnifiedTicket) {
        this.unifiedTicket = unifiedTicket
        val ticketTypeName = unifiedTicket.outwardService?.ticketName
        val ticketMethod = unifiedTicket.delivery?.method?.analyticsLabel
        val ticketType = unifiedTicket.type?.let { resources.getString(it.title) }
        // Operator names are joined with ", " by joinNotBlank.
        val operatorName = unifiedTicket.allOperatorNames.joinNotBlank(", ")

        ticketData = RefundAnalytics.TicketData(
            ticketTypeName,
            ticketMethod,
            ticketType,
            operatorName,
            unifiedTicket.outwardService?.departureLocation,
            unifiedTicket.outwardService?.arrivalLocation
        )
        // The first render happens before any request. With an access flag on and no stored
        // options, requestFinished is false, so addUpgradeItems shows the EmptyItem placeholder
        // until the result arrives.
        populateTicket(unifiedTicket)

        // The request is made only when one of the access checks passes. hideLoading, by contrast,
        // requests without checking them.
        if (hasPostSalesAccess() || hasChangeOfJourneyAccess()) {
            with(unifiedTicket) {
                // With the flavour enabled the ticket id is sent, otherwise the order id. tripId
                // is passed as the second key.
                val id = if (flavourProvider.isEnabled()) id else orderId
                refreshTicket(id, tripId)
            }
        }

    }

    /**
     * The enabled flavour grants both COJ and post-sales access; otherwise each depends on its own
     * remote config flag.
     */
    private fun hasChangeOfJourneyAccess(): Boolean =
        flavourProvider.isEnabled() || remoteConfigProvider.isWlCojEnabled()

    private fun hasPostSalesAccess(): Boolean =
        flavourProvider.isEnabled() || remoteConfigProvider.isWlRefundsEnabled()

    private fun canUpgradeTicket(ticket: UnifiedTicket, data: PostSalesOptionsData): Boolean {
        // Needs post-sales access and a ticket that is refundable or whose outward journey is
        // changeable. Under the multileg flag it must also be a single or double single for which
        // isTodOrETicket holds.
        return hasPostSalesAccess() && (data.isRefundable || data.isOutwardJourneyChangeable) &&
                (!flavourProvider.isLivetimesMultilegEnabled() ||
                        (ticket.isSingleOrDoubleSingle() && ticket.isTodOrETicket()))
    }

    /**
     * Example: three travellers give 3; one traveller on a DOUBLE_SINGLE gives 2; one or zero
     * travellers on any other type gives 1.
     */
    fun getPassengerCount(ticket: UnifiedTicket) =
        if (ticket.getTravellersCount() > 1) ticket.getTravellersCount()
        else if (ticket.type == TicketType.DOUBLE_SINGLE) 2 else 1

    /**
     * Builds the validity text for the price row. The start is the outward validFrom. The end is
     * the return validTo when it exists, else the outward validTo.
     */
    private fun formatValidityPeriod(ticket: UnifiedTicket): String {
        val from = ticket.outwardService?.validFrom
        val to = when {
            ticket.returnService != null && ticket.returnService?.validTo != null ->
                ticket.returnService?.validTo
            ticket.outwardService != null -> ticket.outwardService?.validTo
            else -> null
        }
        // The comparison is between the raw values before formatting, so two different raw values
        // that format to the same text still produce "X to X".
        return if (from == to) {
            from.toFormattedDate(RAW_DATE_WITH_TIME_ZONE)
        } else {
            "${from.toFormattedDate(RAW_DATE_WITH_TIME_ZONE)} ${resources.getString(R.string.to)} ${to.toFormattedDate(RAW_DATE_WITH_TIME_ZONE)}"
        }
    }

    /**
     * Appends the upgrade, COJ and error rows. Nothing is added unless an access check passes.
     */
    private fun addUpgradeItems(items: MutableList<TicketDetailsItem>, ticket: UnifiedTicket) {
        if (hasPostSalesAccess()|| hasChangeOfJourneyAccess()){
            // Local copy of the field so the null check smart-casts.
            val postSalesOptionsData = postSalesOptionsData
            if(postSalesOptionsData != null) {
                val upgrades = getUpgradeOptions(ticket)
                val selection = pickCheapestUpgrade(upgrades, ticket)
                selection?.let(items::add)

                // The COJ row needs COJ access, plus either the enabled flavour or options that
                // mark COJ as enabled.
                val showCojOption = (flavourProvider.isEnabled() || postSalesOptionsData.isCOJEnabled == true) &&
                        hasChangeOfJourneyAccess()

                val showUpgradeTicket = canUpgradeTicket(ticket, postSalesOptionsData)
                // The header appears when any row of the section will follow: the COJ row, the
                // change-of-journey row, or at least one upgrade.
                val shouldShowChangeJourneyHeader = showCojOption || showUpgradeTicket || upgrades.isNotEmpty()
                // Each error flag needs the multileg flag. The combined flag needs both access
                // checks and neither the COJ row nor the change-of-journey row. When it holds, the
                // two single errors are skipped through the else below. Example: multileg on, both
                // accesses, no rows gives only the combined error item.
                val showCojError = (flavourProvider.isLivetimesMultilegEnabled() && !showUpgradeTicket && hasPostSalesAccess())
                val showRefundError = (flavourProvider.isLivetimesMultilegEnabled() && !showCojOption && hasChangeOfJourneyAccess())
                val showCojAndRefundError = flavourProvider.isLivetimesMultilegEnabled() && hasPostSalesAccess() && hasChangeOfJourneyAccess()
                && !showUpgradeTicket && !showCojOption
                // Row order in the list is: selection banner, header, change-of-journey row,
                // upgrade rows, COJ row, the Livetimes action, then errors.
                if (shouldShowChangeJourneyHeader) {
                        items.add(
                            HeaderData(
                                resources.getString(R.string.ticket_details_change_journey_header_label)
                            )
                        )
                }
                if (showUpgradeTicket) {
                    items.add(buildChangeOfJourneyItem(ticket))
                }

                items.addAll(upgrades)

                if (showCojOption)
                    items.add(ReviewOrderItem.ListItemData(ticket.id, ticket.tripId))

                // The action's code is the order id parsed as an Int; a non-numeric or null order
                // id gives a null code.
                if (flavourProvider.isEnabled() && remoteConfigProvider.isLivetimesEnabled()) {
                    items.add(
                        ReviewOrderItem.ListActionItem(
                            code = ticket.orderId?.let { it.toIntOrNull() },
                            message = ticket.outwardService?.departureTime
                        )
                    )
                }

                if (showCojAndRefundError) {
                    items.add(buildCojRefundsErrorItem(ticket))
                }
                else {

                    if (showCojError) {
                        items.add(buildCojErrorItem(ticket))
                    }
                    if (showRefundError) {
                        items.add(buildRefundErrorItem(ticket))
                    }
                }
            } else if(!requestFinished) {
                // Placeholder shown while the request is still running and no options are stored.
                items.add(ReviewOrderItem.EmptyItem())
            } else if(flavourProvider.isLivetimesMultilegEnabled()) {
                // The request has finished without stored options. Only the multileg flag shows a
                // failure row; otherwise the section stays empty.
                items.add(buildCojRefundsFailedItem(ticket))
            }
        }
        }

    /**
     * Result handler for the options request. requestFinished is set before branching, so any
     * render from here on shows the failure row rather than the placeholder when options are
     * missing.
     */
    private fun onPostSalesResult(ticketId: String, it: RefundDetails) {
        requestFinished = true
        when {
            // isSuccessful is checked first, so a response flagged both successful and graceful
            // goes to the success path.
            it.isSuccessful -> handleSuccessResponse(it, ticketId)
            it.isErrorGraceful -> handleErrorResponse(it)
            else -> {
                // A response that is neither successful nor graceful is tracked with its own code
                // and message, then rendered through showGenericError.
                analytics.trackPostSalesFailure(
                    ticketData,
                    RefundAnalytics.ErrorData(errorCode = it.errorCode, errorMessage = it.errorMessage)
                )
                showGenericError()
            }
        }
    }

    /**
     * Handles a graceful error response: it tracks the failure, then renders again.
     */
    private fun handleErrorResponse(
        refundOptions: RefundDetails
    ) {
        analytics.trackPostSalesFailure(
            ticketData, RefundAnalytics.ErrorData(
                errorCode = refundOptions.errorCode,
                errorMessage = refundOptions.errorMessage
            )
        )

        // Only POST_SALE_TICKET_NOT_FOUND is singled out. Both branches end in populateTicket and
        // differ only in the debug log line.
        val errorItem = refundOptions.errors.find {
            it.errorCode == FGErrorCode.POST_SALE_TICKET_NOT_FOUND
        }
        errorItem?.let {
            timber.log.Timber.d("OblaVoOptions Error: " + it.errorDesc)
            populateTicket(unifiedTicket)
            return
        }

        showGenericError()
    }

    /**
     * There is no separate error view. The screen is rebuilt, and addUpgradeItems shows the
     * failure row or nothing, depending on the flags and any options stored earlier.
     */
    private fun showGenericError() {
        timber.log.Timber.d("OblaVoOptions Failure: Generic error")
        populateTicket(unifiedTicket)
    }

    /**
     * Success path. With data present the options are stored, and rendering happens either now or
     * after the upgrade search.
     */
    private fun handleSuccessResponse(refundDetails: RefundDetails, ticketId: String) {

        analytics.trackPostSalesSuccess(ticketData)

        refundDetails.data.let {
            when (it) {
                null -> {
                    // With null data nothing is rendered again, so the screen keeps what it showed
                    // before the request, including any loading placeholder.
                    timber.log.Timber.d("OblaVoOptions call was successful, but data was null")
                }
                else -> {
                    // Stored before fetchUpgrades so that the render after the upgrade search sees
                    // the options.
                    postSalesOptionsData = it
                    if(it.isOutwardUpgradeAvailable || it.isReturnUpgradeAvailable) {
                        fetchUpgrades(ticketId)
                    } else {
                        // No upgrade on either leg, so the screen is rendered again straight away
                        // without a second request.
                        populateTicket(unifiedTicket)
                    }
                }
            }
        }
    }

    /**
     * Second request, made only when the options report an upgrade. It uses the same io and ui
     * schedulers and goes into the same disposables.
     */
    private fun fetchUpgrades(ticketId: String) {
        disposables.add(
            postSalesRepository
                .searchUpgrade(UpgradeSearchRequest(ticketId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onUpgradesLoaded(it) },
                    { onUpgradesError(it) }
                )
        )
    }

    private fun onUpgradesLoaded(result: JourneyUpgradesData) {
        if (result.isSuccessful) {
            // Upgrades are stored only when present. A result without upgrades leaves any value
            // stored earlier in place.
            if ( result.data?.hasUpgrades() == true) {
                availableJourneyUpgrades = result.data
            }
            // The ticket's originalSearch is overwritten even when data is null. populate passes
            // it to showTicketList.
            unifiedTicket.originalSearch = result.data?.originalSearch
            populateTicket(unifiedTicket)
        } else {
            showGenericError()
        }
    }

    /**
     * The throwable is not used or tracked; the screen is just rendered again.
     */
    private fun onUpgradesError(e: Throwable) {
        showGenericError()
    }

    /**
     * Network or stream error on the options request. It is tracked with a null code and the
     * exception message, and requestFinished is set before rendering so the failure row can show.
     */
    private fun onPostSalesError(e: Throwable) {
        analytics.trackPostSalesFailure(ticketData, RefundAnalytics.ErrorData(errorCode = null, errorMessage = e.message))
        requestFinished = true
        showGenericError()
    }

    private fun populateTicket(ticket: UnifiedTicket) {
        // A null ticket type or any unlisted type renders nothing, and the view keeps its previous
        // content.
        when (ticket.type) {
            TicketType.SINGLE -> populateSingleTicket(ticket)
            TicketType.DOUBLE_SINGLE -> populateDoubleSingleTicket(ticket)
            TicketType.RETURN, TicketType.OPEN_RETURN -> populateReturnTicket(ticket)
            TicketType.SEASON -> populateSeasonTicket(ticket)
            TicketType.FLEXI -> populateFlexiTicket(ticket)
            else -> {}
        }
    }

    /**
     * Single ticket: delivery, the outward journey rows and excess banner, upgrade section, price,
     * then terms and refund status.
     */
    private fun populateSingleTicket(ticket: UnifiedTicket) {
        val items = ArrayList<TicketDetailsItem>()

        addDeliveryItem(items, ticket)

        val outwardService = ticket.outwardService
        if (outwardService != null) {
            addServiceItems(
                items,
                outwardService,
                true,
                ticket.restrictionCode
            )
            addExcessItem(items, ticket, outwardService, true)
        }

        // The upgrade rows go after the journey rows and before the price row. The same order is
        // used by every populate builder.
        addUpgradeItems(items, ticket)
        addPriceItem(items, ticket)

        with(view) {
            // TOD delivery reads the adult, child and railcard fields; every other method reads
            // adults, children and braroza.
            val isDelivery = ticket.delivery?.method == DeliveryMethod.TOD

            // view is nullable. With no view attached, both view calls are skipped, but the item
            // list is still built.
            this?.showConfirmation(
                getJourneyToLabel(ticket),
                ticket.outwardService?.arrivalLocation,
                getPassengersString(
                    if (isDelivery) ticket.adult else ticket.adults,
                    if (isDelivery) ticket.child else ticket.children,
                    if (isDelivery) ticket.railcard else ticket.braroza,
                    resources)
            )
        }
        // Terms and refund status are appended after the confirmation call and before the list is
        // handed over, so they end the list.
        items.addTermsAndConditions(ticket)
        addRefundStatus(items, ticket)
        with(view) {
            this?.showTicketList(items, ticket.originalSearch)
            this?.showPostSalesStatus(buildFooterButton(ticket))
        }
    }

    /**
     * Double single: outward and return are each rendered as a full service with their own excess
     * banner.
     */
    private fun populateDoubleSingleTicket(ticket: UnifiedTicket) {
        val items = ArrayList<TicketDetailsItem>()

        addDeliveryItem(items, ticket)

        val outwardService = ticket.outwardService
        if (outwardService != null) {
            addServiceItems(
                items,
                outwardService,
                true,
                ticket.restrictionCode
            )
            addExcessItem(items, ticket, outwardService, true)
        }

        // The thick divider depends only on the return service, so it is added even when the
        // outward service is missing.
        if (ticket.returnService != null) addDivider(items, ListDivider.DividerStyle.THICK)

        val inboundService = ticket.returnService
        if (inboundService != null) {
            addServiceItems(
                items,
                inboundService,
                false,
                ticket.restrictionCode
            )
            addExcessItem(items, ticket, inboundService, false)
        }

        addUpgradeItems(items, ticket)
        addPriceItem(items, ticket)

        with(view) {
            val isDelivery = ticket.delivery?.method == DeliveryMethod.TOD

            this?.showConfirmation(
                getJourneyToLabel(ticket),
                ticket.outwardService?.arrivalLocation,
                getPassengersString(
                    if (isDelivery) ticket.adult else ticket.adults,
                    if (isDelivery) ticket.child else ticket.children,
                    if (isDelivery) ticket.railcard else ticket.braroza,
                    resources)
            )
        }
        items.addTermsAndConditions(ticket)
        addRefundStatus(items, ticket)
        with(view) {
            this?.showTicketList(items, ticket.originalSearch)
            this?.showPostSalesStatus(buildFooterButton(ticket))
        }
    }

    /**
     * Return and open return tickets: both legs are rendered without a divider between them.
     */
    private fun populateReturnTicket(ticket: UnifiedTicket) {

        val items = ArrayList<TicketDetailsItem>()

        addDeliveryItem(items, ticket)

        val outwardService = ticket.outwardService
        if (outwardService != null) {
            // The ticket name row is hidden for the outward leg and shown for the return leg, so
            // it appears once, after the return journey.
            addServiceItems(
                items,
                outwardService,
                true,
                ticket.restrictionCode,
                showTicketName = false
            )
            addExcessItem(items, ticket, outwardService, true)
        }

        val inboundService = ticket.returnService
        if (inboundService != null) {
            addServiceItems(
                items,
                inboundService,
                false,
                ticket.restrictionCode
            )
            addExcessItem(items, ticket, inboundService, false)
        }

        addUpgradeItems(items, ticket)
        addPriceItem(items, ticket)

        with(view) {
            val isDelivery = ticket.delivery?.method == DeliveryMethod.TOD

            this?.showConfirmation(
                getJourneyToLabel(ticket),
                ticket.outwardService?.arrivalLocation,
                getPassengersString(
                    if (isDelivery) ticket.adult else ticket.adults,
                    if (isDelivery) ticket.child else ticket.children,
                    if (isDelivery) ticket.railcard else ticket.braroza,
                    resources)
            )
        }
        items.addTermsAndConditions(ticket)
        addRefundStatus(items, ticket)
        with(view) {
            this?.showTicketList(items, ticket.originalSearch)
            this?.showPostSalesStatus(buildFooterButton(ticket))
        }
    }

    /**
     * Season ticket: no leg rows. A validity row and a usage row are built from the outward
     * service only.
     */
    private fun populateSeasonTicket(ticket: UnifiedTicket) {
        val items = ArrayList<TicketDetailsItem>()

        addDeliveryItem(items, ticket)

        val outwardService = ticket.outwardService
        if (outwardService != null) {
            items.add(buildValidityItem(outwardService))
            // A usage of "." is handled like a missing one: the content falls back to the generic
            // message and the action label becomes "here"; real usage text gets "read more".
            items.add(
                LinkableTextData(
                buildTicketNameLabel(outwardService),
                outwardService.ticketUsage?.takeIf { it != "." }
                    ?: resources.getString(R.string.ticket_details_ticket_usage_generic_message),
                outwardService.ticketFareType,
                resources.getString(
                    if(outwardService.ticketUsage.isNullOrPeriod()) R.string.ticket_details_here
                    else R.string.ticket_details_read_more
                ),
                outwardService.restrictionCode))
        }
        addUpgradeItems(items, ticket)
        addPriceItem(items, ticket)

        with(view) {
            val isDelivery = ticket.delivery?.method == DeliveryMethod.TOD
            this?.showConfirmation(
                getJourneyToLabel(ticket),
                ticket.outwardService?.arrivalLocation,
                getPassengersString(
                    if (isDelivery) ticket.adult else ticket.adults,
                            if (isDelivery) ticket.child else ticket.children,
                    if (isDelivery) ticket.railcard else ticket.braroza,
                    resources)
            )
        }
        items.addTermsAndConditions(ticket)
        addRefundStatus(items, ticket)
        with(view) {
            this?.showTicketList(items, ticket.originalSearch)
            this?.showPostSalesStatus(buildFooterButton(ticket))
        }
    }

    /**
     * Flexi ticket: the same layout as season, but the usage row uses fixed flexi labels with the
     * long operator name resource inserted.
     */
    private fun populateFlexiTicket(ticket: UnifiedTicket) {

        val tocName = resources.getString(R.string.toc_long_name)
        val items = mutableListOf<TicketDetailsItem>()

        addDeliveryItem(items, ticket)

        ticket.outwardService?.also { outwardService ->
            items.add(buildValidityItem(outwardService))

            items.add(
                LinkableTextData(
                    resources.getString(R.string.label_flexi_ticket_type),
                    resources.getStringFormatted(R.string.ticket_details_ticket_flexi_usage, tocName),
                    outwardService.ticketFareType,
                    resources.getString(R.string.label_flexi_ticket_action),
                    outwardService.restrictionCode
                )
            )
        }

        addUpgradeItems(items, ticket)
        addPriceItem(items, ticket)

        with(view) {

            val isDelivery = ticket.delivery?.method == DeliveryMethod.TOD

            this?.showConfirmation(
                getJourneyToLabel(ticket),
                ticket.outwardService?.arrivalLocation,
                getPassengersString(
                    if (isDelivery) ticket.adult else ticket.adults,
                            if (isDelivery) ticket.child else ticket.children,
                    if (isDelivery) ticket.railcard else ticket.braroza,
                    resources)
            )
        }
        items.addTermsAndConditions(ticket)
        addRefundStatus(items, ticket)
        with(view) {
            this?.showTicketList(items, ticket.originalSearch)
            this?.showPostSalesStatus(buildFooterButton(ticket))
        }
    }

    /**
     * A null delivery adds nothing. Card and station loading get an icon headline row built by
     * three parallel helpers; TOD gets a row with the collection reference; other methods get
     * nothing.
     */
    private fun addDeliveryItem(items: MutableList<TicketDetailsItem>, ticket: UnifiedTicket) {
        ticket.delivery?.let { delivery ->
            when (delivery.method) {
                DeliveryMethod.LOAD_TO_CARD, DeliveryMethod.LOAD_AT_STATION ->
                    items.add(ReviewOrderItem.IconHeadlineData(
                        getDeliveryIconStyle(delivery),
                        buildDeliveryHeaderText(delivery),
                        buildDeliveryBodyText(delivery)))
                DeliveryMethod.TOD ->
                    items.add(ReviewOrderItem.ReferenceData(delivery.collectionRef))
                else -> { }
            }
        }
    }

    /**
     * Adds one service's rows in this order: journey header, leg rows, route summary chip, ticket
     * name row.
     */
    private fun addServiceItems(
        items: MutableList<TicketDetailsItem>,
        service: TicketService,
        isOutward: Boolean,
        restrictionCode: String,
        showTicketName: Boolean = true
    ) {
        items.add(buildJourneyHeaderItem(service, isOutward))
        val legDetails = buildLegItems(service)
        // buildLegItems returns null only through its fallback; in that case no leg rows are
        // added.
        if (legDetails != null) {
            items.addAll(legDetails)
        }

        // The chip is attempted only with at least one leg, which getJourneyToLabelDepart needs
        // because it calls first() and last().
        if ((service.legs?.size ?: 0) > 0) {
            // A null summary, when a time is blank or equal to "0001-01-01T00:00:00Z", drops the
            // chip. The chip carries the short duration text as its label and the long text as its
            // second value.
            getJourneyToLabelDepart(service, false)?.let { routeSummary ->
                val routeIcon = getJourneyToLabelDepart(service, true)
                items.add(JourneyDescriptionChipData(routeSummary, routeIcon, service))
            }
        }

        if (showTicketName) {
            // Unlike the season row, a usage of "." here is shown as is; only a null usage falls
            // back to the generic message with the "here" action label.
            items.add(LinkableTextData(
                buildTicketNameLabel(service),
                service.ticketUsage
                    ?: resources.getString(R.string.ticket_details_ticket_usage_generic_message),
                service.ticketFareType,
                resources.getString(
                    if(service.ticketUsage != null) R.string.ticket_details_read_more
                    else R.string.ticket_details_here
                ),
                restrictionCode))
        }
    }

    /**
     * True for null or exactly "."; any other string, including an empty one, is false.
     */
    private fun String?.isNullOrPeriod() =
        this == null || this == "."

    /**
     * Season and flexi validity row. Both dates use the same raw time-zone format as the journey
     * header.
     */
    private fun buildValidityItem(
        service: TicketService
    ): JourneyDescriptionSeasonData {
        val formattedValidFrom = service.validFrom.toFormattedDate(RAW_DATE_WITH_TIME_ZONE)
        val formattedValidTo = service.validTo.toFormattedDate(RAW_DATE_WITH_TIME_ZONE)

        return JourneyDescriptionSeasonData(
            formattedValidFrom,
            formattedValidTo,
            service.departureLocation.toString(),
            service.arrivalLocation.toString()
        )
    }

    /**
     * One row per leg, carrying its index. Times that are null, empty or "0001-01-01T00:00:00Z"
     * become null rather than being formatted.
     */
    private fun buildLegItems(service: TicketService): List<TicketDetailsItem>? {
        return service.legs?.takeIf { it.isNotEmpty() }?.let { legs ->
            legs.mapIndexed { index, leg ->
                JourneyDescriptionData(
                    departureLocation = leg.departureLocation,
                    arrivalLocation = leg.arrivalLocation,
                    departureTime = leg.departureTime
                        ?.takeIf { it != "" && it != "0001-01-01T00:00:00Z" }
                        ?.toFormattedDate(RAW_TIME_FORMAT),
                    arrivalTime = leg.arrivalTime
                        ?.takeIf { it != "" && it != "0001-01-01T00:00:00Z" }
                        ?.toFormattedDate(RAW_TIME_FORMAT),
                    reservedCoachAndSeat = leg.reservations?.let {
                        // Built only when the leg has a reservations list.
                        formatCoachReservations(it)
                    },
                    legIndex = index
                )
            }
        } ?: letAll2(
            service.departureLocation,
            service.arrivalLocation,
            JourneyLegsFallback
        )
    }

    /**
     * Returns the outward or return heading with a date range as its subtitle.
     */
    private fun buildJourneyHeaderItem(
        service: TicketService,
        isOutward: Boolean
    ): TicketDetailsItem {
        // The start uses the first leg's departure and the end uses the last leg's arrival. With
        // no usable leg time, the service's validFrom and validTo are used.
        val ticketServiceValidFrom = (
                service.legs?.firstOrNull()?.departureTime?.takeIf {
                    it != "" && it != "0001-01-01T00:00:00Z"
                }
                        ?: service.validFrom).toFormattedDate(RAW_DATE_WITH_TIME_ZONE)

        val ticketServiceValidTo = (
                service.legs?.lastOrNull()?.arrivalTime?.takeIf {
                    it != "" && it != "0001-01-01T00:00:00Z"
                }
                        ?: service.validTo).toFormattedDate(RAW_DATE_WITH_TIME_ZONE)
        // Identical formatted start and end give a single date. Otherwise they are joined with a
        // literal " to ", not the R.string.to resource that formatValidityPeriod uses.
        val validityLabel =
            if (ticketServiceValidFrom != ticketServiceValidTo)
                "$ticketServiceValidFrom to $ticketServiceValidTo" else ticketServiceValidFrom

        return JourneyDescriptionHeaderData(
            title =
            resources.getString(if (isOutward) R.string.ticket_details_outward_journey
            else R.string.ticket_details_return_journey),
            subtitle = validityLabel
        )
    }

    /**
     * Formats collection of Reservations, grouping by coach and ordering by coach & seat numbers
     */
    private fun formatCoachReservations(reservations: List<Reservation>): String {
        val sb = StringBuilder()

        // Sorting by coach first means groupBy, which keeps the order in which keys first appear,
        // yields the groups in coach order.
        val sorted = reservations.sortedWith(ReservationCoachComparator())
        // The map is typed with String keys, so coach values compare as strings: "10" sorts before
        // "9".
        val grouped: Map<String, List<Reservation>> = sorted.groupBy { it.coach }

        // Example: seats 5 and 3 in coach A and 12 in coach B give the coach A text, the two-seat
        // plural with "3, 5", then the coach B text with the one-seat plural for "12", all joined
        // by ", ".
        grouped.entries.forEachIndexed { index, entry ->
            sb.append("${resources.getStringFormatted(R.string.ticket_details_reserved_coach, entry.key)}, ")
            sb.append(
                resources.getQuantityStringFormatted(
                    R.plurals.ticket_details_reserved_seat,
                    entry.value.size,
                    formatSeats(entry.value)
                )
            )
            // The separator goes between groups only, never after the last one.
            if (index < grouped.size - 1) sb.append(", ")
        }

        return sb.toString()
    }

    /**
     * Sorts one coach's reservations by seat and joins the seat values with ", ".
     */
    private fun formatSeats(seats: List<Reservation>): String {
        val sb = StringBuilder()
        val sorted = seats.sortedWith(ReservationSeatComparator())

        sorted.forEachIndexed { index, seat ->
            sb.append(seat.seat)
            if (index < sorted.size - 1) sb.append(", ")
        }

        return sb.toString()
    }

    /**
     * Returns null when the outward arrival is missing. DOUBLE_SINGLE, RETURN, OPEN_RETURN and a
     * null type all get the return journey label.
     */
    private fun getJourneyToLabel(ticket: UnifiedTicket) =
        if (ticket.outwardService?.arrivalLocation != null) {
            when (ticket.type) {
                TicketType.SINGLE -> resources.getString(R.string.label_your_journey_to)
                TicketType.SEASON ->
                    resources.getString(R.string.label_season_ticket_to)
                TicketType.FLEXI ->
                    resources.getString(R.string.label_flexi_ticket_to)
                else -> resources.getString(R.string.label_your_return_journey_to)
            }
        } else null


    private fun addExcessItem(
        items: MutableList<TicketDetailsItem>,
        ticket: UnifiedTicket,
        service: TicketService,
        isOutward: Boolean
    ) {
        // NONE maps to null, and the null result is dropped by the ?.let, so only the two excess
        // states add a banner.
        when (service.excessStatus) {
            ExcessStatus.NONE -> null
            ExcessStatus.IS_EXCESS -> createExcessBanner(ticket.getTravellersCount())
            ExcessStatus.IS_AMENDED ->
                buildOriginalExcessBanner(ticket, ticket.getTravellersCount(), isOutward)
        }?.let(items::add)
    }

    /**
     * Banner for an amended booking. SINGLE has one text pair; DOUBLE_SINGLE picks the outward or
     * return pair by isOutward; every other type gets null, so nothing is added.
     */
    private fun buildOriginalExcessBanner(
        ticket: UnifiedTicket,
        passengerCount: Int,
        isOutward: Boolean
    ) = when (ticket.type) {
        TicketType.SINGLE -> ReviewOrderItem.MessagingBannerItem(
            messageText = resources.getQuantityText(
                R.plurals.ticket_details_original_single_excess_banner_message_title,
                passengerCount
            ),
            captionText = resources.getQuantityText(
                R.plurals.ticket_details_original_single_excess_banner_message_caption,
                passengerCount
            )
        )
        TicketType.DOUBLE_SINGLE ->
            if (isOutward) {
                ReviewOrderItem.MessagingBannerItem(
                    messageText = resources.getQuantityText(
                        R.plurals.ticket_details_original_outward_excess_banner_message_title,
                        passengerCount
                    ),
                    captionText = resources.getQuantityText(
                        R.plurals.ticket_details_original_outward_excess_banner_message_caption,
                        passengerCount
                    )
                )
            } else {
                ReviewOrderItem.MessagingBannerItem(
                    messageText = resources.getQuantityText(
                        R.plurals.ticket_details_original_return_excess_banner_message_title,
                        passengerCount
                    ),
                    captionText = resources.getQuantityText(
                        R.plurals.ticket_details_original_return_excess_banner_message_caption,
                        passengerCount
                    )
                )
            }
        else -> null
    }

    /**
     * Banner for a service marked as excess. Both texts are pluralised by traveller count.
     */
    private fun createExcessBanner(passengerCount: Int) =
        ReviewOrderItem.MessagingBannerItem(
            messageText = resources.getQuantityText(
                R.plurals.ticket_details_excess_banner_message_title,
                passengerCount
            ),
            captionText = resources.getQuantityText(
                R.plurals.ticket_details_excess_banner_message_caption,
                passengerCount
            )
        )

    private fun addDivider(
        items: MutableList<TicketDetailsItem>,
        dividerStyle: ListDivider.DividerStyle
    ) {
        items.add(ListDividerSurfaceData(dividerStyle))
    }


    /**
     * Added only when the ticket has refund counts, with the adult and child counts and the fare
     * name copied across.
     */
    private fun addRefundStatus(
        items: MutableList<TicketDetailsItem>,
        ticket: UnifiedTicket
    ) {
        ticket.refundStatusCount?.let {
            items.add(
                ReviewOrderItem.RefundSummaryData(
                    adults = it.adultCount,
                    children = it.childCount,
                    ticketType = it.fareName
                )
            )
        }
    }

    /**
     * Shows the whole ticket card for the stored ticket.
     */
    override fun showRetry() {
        with(view) {
            this?.showTicketCard(unifiedTicket)
        }
    }

    /**
     * Opens the post-sales options, which the log calls Refunds. The tap is tracked before the
     * null checks, so it is recorded even when nothing opens.
     */
    override fun showErrorCode(ticketId: String?, ticketTUID: Int?) {
        analytics.trackRefundTapped(ticketData)

        // Needs both the id and options from a successful response. The order id is passed only
        // when the flavour is disabled. When letAll2 yields null, only a debug line is logged.
        letAll2(ticketId, postSalesOptionsData) { id, options ->
            with(view) {
                this?.showPostSalesOptions(
                    options,
                    id,
                    if (!flavourProvider.isEnabled()) unifiedTicket.orderId else null,
                    ticketTUID
                )
            }
        } ?: timber.log.Timber.d(
            "ticketId or oblaVoOptionsData was null, cannot start Refunds"
        )
    }

    /**
     * Opens the options together with the original search. orderId, ticketId and the stored
     * options must all be present; originalSearch itself may be null.
     */
    override fun showOriginalSearch(
        orderId: String?,
        ticketId: String?,
        originalSearch: OriginalSearch?
    ) {
        letAll3(orderId, ticketId, postSalesOptionsData) { mOrderId, id, options ->
            with(view) {
                this?.showOptionsWithSearch(mOrderId, id, options, originalSearch)
            }
        } ?: timber.log.Timber.d(
            "ticketId or oblaVoOptionsData was null, cannot start Change of Journey"
        )
    }

    override fun showTicketService(ticketService: TicketService) {
        with(view) {
            this?.showService(ticketService)
        }
    }


    /**
     * The price row always exists; hasTravellerPrice only controls its visibility. It also carries
     * the order id and the validity text.
     */
    private fun addPriceItem(items: MutableList<TicketDetailsItem>, ticket: UnifiedTicket) {
        items.add(
            ReviewOrderItem.SummaryListItem(
                secondLabel = ticket.orderId,
                firstLabel = ticket.totalPrice.toFormattedPrice(),
                visible = hasTravellerPrice(ticket.totalPrice),
                thirdLabel = formatValidityPeriod(ticket)
            )
        )
    }

    private fun MutableList<TicketDetailsItem>.addTermsAndConditions(ticket: UnifiedTicket) {
        // The terms block is added only when the flavour is disabled.
        if (flavourProvider.isEnabled().not()) {
            val tocPhoneRaw = resources.getString(R.string.config_terms_and_conditions_phone)
            val tocOnlineRaw = resources.getString(R.string.config_terms_and_conditions_url)
            // The ticket's own terms win. Without them the content is the configured string array,
            // and the phone number and URL are inserted into their copy strings.
            add(
                TermsAndConditionsData(
                    content = ticket.terms
                        ?: resources.getStringArray(R.array.config_terms_and_conditions_content).toList(),
                    purchaseDateCopy = resources.getStringFormatted(
                        R.string.ticket_details_terms_and_conditions_purchased,
                        ticket.purchaseDate.toFormattedDate(DISPLAY_FULL_MONTH_DATE)
                    ),
                    name = resources.getString(R.string.config_terms_and_conditions_name),
                    phoneNumber = tocPhoneRaw,
                    phoneCopy = resources.getStringFormatted(
                        R.string.ticket_details_terms_and_conditions_phone,
                        tocPhoneRaw
                    ),
                    url = tocOnlineRaw,
                    urlCopy = resources.getStringFormatted(
                        R.string.ticket_details_terms_and_conditions_online,
                        tocOnlineRaw
                    ),
                )
            )
        }
    }

    /**
     * The ticket name followed by ": ". It is used as the label of the usage row.
     */
    private fun buildTicketNameLabel(service: TicketService): String =
        "${service.ticketName}: "

    /**
     * The order of checks matters: COMPLETED and FAILED_CTR_SAVE are checked before NFC, and a
     * device without NFC overrides AVAILABLE_TO_LOAD. Example: AVAILABLE_TO_LOAD without NFC gives
     * the cannot-be-loaded header. Other statuses with NFC give null.
     */
    private fun buildDeliveryHeaderText(delivery: Delivery): String? =
        when (delivery.method) {
            DeliveryMethod.LOAD_TO_CARD -> when {
                (delivery.itsoStatus == ItsoTicketStatus.COMPLETED) ->
                    resources.getString(R.string.ticket_details_itso_loaded_to_smartcard_header)
                (delivery.itsoStatus == ItsoTicketStatus.FAILED_CTR_SAVE) ->
                    resources.getString(R.string.error)
                !nfcFeatureProvider.isEnabled() ->
                    resources.getString(R.string.ticket_details_cannot_be_loaded_ticket_header)
                (delivery.itsoStatus == ItsoTicketStatus.AVAILABLE_TO_LOAD ||
                        delivery.itsoStatus == ItsoTicketStatus.FULFILMENT_IN_PROGRESS)->
                    resources.getString(R.string.ticket_details_itso_load_ticket_to_smartcard_header)
                else ->
                    null
            }
            DeliveryMethod.LOAD_AT_STATION ->
                resources.getString(R.string.ticket_details_itso_load_ticket_at_station_header)
            else -> null
        }


    /**
     * Uses the same order as the header text. One difference: an unlisted status with NFC
     * available gets PRIMARY while its header is null.
     */
    private fun getDeliveryIconStyle(delivery: Delivery): IconHeadlineTextView.HeaderStyle? =
        when (delivery.method) {
            DeliveryMethod.LOAD_TO_CARD -> when {
                (delivery.itsoStatus == ItsoTicketStatus.COMPLETED ||
                        delivery.itsoStatus ==  ItsoTicketStatus.FAILED_CTR_SAVE)-> {
                    IconHeadlineTextView.HeaderStyle.PRIMARY
                }
                !nfcFeatureProvider.isEnabled() ->
                    IconHeadlineTextView.HeaderStyle.TERTIARY
                (delivery.itsoStatus == ItsoTicketStatus.AVAILABLE_TO_LOAD ||
                        delivery.itsoStatus == ItsoTicketStatus.FULFILMENT_IN_PROGRESS) ->
                    IconHeadlineTextView.HeaderStyle.SECONDARY
                else ->
                    IconHeadlineTextView.HeaderStyle.PRIMARY
            }
            // Station loading style depends only on the flavour, not on the status.
            DeliveryMethod.LOAD_AT_STATION ->
                if (flavourProvider.isEnabled()) {
                    IconHeadlineTextView.HeaderStyle.SECONDARY
                } else {
                    IconHeadlineTextView.HeaderStyle.PRIMARY
                }
            else -> null
        }


    /**
     * Body text, checked in the same order as the header. For a COMPLETED load, the last four card
     * characters are inserted when the card number is known, and the generic text is used
     * otherwise.
     */
    private fun buildDeliveryBodyText(delivery: Delivery): String? =
        when (delivery.method) {
            DeliveryMethod.LOAD_TO_CARD -> {
                if (delivery.itsoStatus == ItsoTicketStatus.COMPLETED)
                {
                    val credit =
                        getItsoCardLastFour(delivery)
                            ?.let {
                                resources.getStringFormatted(
                                    R.string.ticket_details_itso_loaded_to_smartcard_body,
                                    it
                                )
                            }
                    credit ?: resources.getString(R.string.ticket_details_itso_loaded_to_smartcard_body_generic)
                } else if (delivery.itsoStatus == ItsoTicketStatus.FAILED_CTR_SAVE){
                    resources.getString(R.string.ticket_status_error_info)
                } else if (!nfcFeatureProvider.isEnabled()) {
                    resources.getString(R.string.ticket_details_cannot_be_loaded_ticket_body)
                } else if (delivery.itsoStatus == ItsoTicketStatus.AVAILABLE_TO_LOAD ||
                    delivery.itsoStatus == ItsoTicketStatus.FULFILMENT_IN_PROGRESS) {
                    resources.getString(R.string.ticket_details_itso_load_ticket_to_smartcard_body)
                } else {
                    null
                }
            }
            // The collection station is inserted when present; otherwise the generic at-station
            // body is used.
            DeliveryMethod.LOAD_AT_STATION -> delivery.collectionStation
                ?.let {
                    resources.getStringFormatted(
                        R.string.ticket_details_itso_load_ticket_at_station_body,
                        it
                    )
                } ?: resources.getString(R.string.ticket_details_itso_load_ticket_at_station_body_generic)
            else -> null
        }

    /**
     * takeLast(4) returns a shorter number unchanged. Example: "1234567890" gives "7890", and "12"
     * stays "12".
     */
    private fun getItsoCardLastFour(delivery: Delivery): String? =
        delivery.itsoCardNumber?.let { it.takeLast(4) }

    /**
     * Marks the delivery's status as COMPLETED on the stored ticket and renders again, with no
     * network request. A ticket without delivery is rendered unchanged.
     */
    override fun showEmptyState() {
        unifiedTicket.delivery?.itsoStatus = ItsoTicketStatus.COMPLETED
        populateTicket(unifiedTicket)
    }

    /**
     * Without NFC the not-available label is used whatever the digits. With NFC, the digits are
     * inserted when known, and the generic label is used otherwise.
     */
    fun getItsoButtonLabel(lastFourDigits: String?, itsoFeatureEnabled: Boolean) =
        if (itsoFeatureEnabled) {
            lastFourDigits?.let {
                resources.getStringFormatted(
                    R.string.footer_button_itso_label,
                    it
                )
            }
                ?: resources.getString(R.string.footer_button_itso_label_generic)
        } else {
            resources.getString(R.string.footer_button_nfc_not_available)
        }

    /**
     * A null delivery gives IdleState. The conditions are checked in this order: card loading
     * available, then missing barcodes, then the view-tickets button.
     */
    private fun buildFooterButton(ticket: UnifiedTicket): TicketButtonState =
        ticket.delivery?.let { delivery ->
            when {
                (delivery.method == DeliveryMethod.LOAD_TO_CARD &&
                        delivery.itsoStatus == ItsoTicketStatus.AVAILABLE_TO_LOAD) -> {
                    // The load button is disabled when NFC is missing or the ticket has expired.
                    // Its label comes from getItsoButtonLabel.
                    val isNFCAvailable = nfcFeatureProvider.isEnabled()
                    val lastFourDigits =
                        getItsoCardLastFour(delivery)
                    val label = getItsoButtonLabel(lastFourDigits, isNFCAvailable)
                    TicketButtonState.LoadToSmartcard(
                        ticket,
                        label,
                        enabled = ticket.state != TicketState.EXPIRED && isNFCAvailable
                    )
                }
                // Both barcode lists must be null or empty to show no button. Example: a completed
                // card load with outward barcodes gets ViewTickets.
                delivery.outwardsBarcodes.isNullOrEmpty() && delivery.returnBarcodes.isNullOrEmpty() -> {
                    TicketButtonState.IdleState
                }
                else ->
                    TicketButtonState.ViewTickets(
                        resources.getQuantityText(
                            R.plurals.footer_button_view_tickets_label,
                            getPassengerCount(ticket)
                        ),
                        enabled = ticket.state != TicketState.EXPIRED
                    )
            }
        } ?: TicketButtonState.IdleState


    /**
     * Shows the given ticket with the done label for the confirmation button.
     */
    override fun showRefundableTicket(ticket: UnifiedTicket) {
        with(view) {
            this?.showTicketAtIndex(ticket, R.string.itso_load_bottom_sheet_confirmation_button_done)
        }
    }

    /**
     * Resets requestFinished so the render shows the placeholder while no options are stored, then
     * sends the request again. Unlike showUnifiedTicket, the access checks are not applied.
     */
    override fun hideLoading() {
        requestFinished = false
        populateTicket(unifiedTicket)

        // The same id choice as in showUnifiedTicket: the ticket id with the flavour enabled, the
        // order id otherwise.
        val id = if (flavourProvider.isEnabled()) unifiedTicket.id else unifiedTicket.orderId

        refreshTicket(id, unifiedTicket.tripId)
    }

    override fun showRefundConfirmation() {
        with(view) {
            this?.showTicketAtIndex(unifiedTicket, R.string.itso_load_bottom_sheet_confirmation_button_done)
        }
    }

    /**
     * With a ticket id, the contact details open with the ticket's restrictions and return early.
     * Without one, the fallback URL text is shown as a message.
     */
    override fun showDialog(ticketId: String?, restrictionCode: String) {
        ticketId?.let {
            with(view) {
                this?.showContactDetails(it, restrictionCode, unifiedTicket.restrictions)
            }
            return
        }
        with(view) {
            this?.showMessage(resources.getString(R.string.ticket_details_read_more_fallback_url))
        }
    }

    /**
     * Forwards the chosen upgrade's fares and services to the view unchanged.
     */
    override fun showUpgradeOptions(
        fareClassType: FareClassType,
        orderId: String,
        ticketType: TicketType?,
        outboundUpgradableFare: UpgradeableFare?,
        inboundUpgradableFare: UpgradeableFare?,
        outboundService: TicketService?,
        inboundService: TicketService?
    ) {
        with(view) {
            this?.showUpgradeFares(
                fareClassType,
                orderId,
                ticketType,
                outboundUpgradableFare,
                inboundUpgradableFare,
                outboundService,
                inboundService
            )
        }
    }

    /**
     * Builds at most two rows, standard premium first and then first class. It returns an empty
     * list when no upgrades are stored.
     */
    fun getUpgradeOptions(ticket: UnifiedTicket): List<TicketDetailsItem.UpgradeableFareData> {

        val upgrades = mutableListOf<TicketDetailsItem.UpgradeableFareData>()
        availableJourneyUpgrades?.let {
            // Standard Premium
            val standardFareClass = FareClassType.STANDARD_PREMIUM
            val outwardStandardPremiumFare = it.outwardJourney?.standardPremium
            val inwardStandardPremiumFare = it.returnJourney?.standardPremium

            // A fare class with neither an outward nor a return fare adds no row.
            buildUpgradeOption(
                standardFareClass,
                outwardStandardPremiumFare,
                inwardStandardPremiumFare,
                it.outwardJourney?.ticketService,
                it.returnJourney?.ticketService,
                ticket
            )?.let(upgrades::add)

            // First class
            val fcFareClass = FareClassType.FIRST_CLASS
            val outwardFirstClassFare = it.outwardJourney?.firstClass
            val inboundFirstClassFare = it.returnJourney?.firstClass

            buildUpgradeOption(
                fcFareClass,
                outwardFirstClassFare,
                inboundFirstClassFare,
                it.outwardJourney?.ticketService,
                it.returnJourney?.ticketService,
                ticket
            )?.let(upgrades::add)
        }

        return upgrades
    }

    /**
     * Returns null when both fares are missing or the ticket has no order id. A missing side
     * becomes a NonUpgradableFare dated with the ticket's own departure time for that direction.
     */
    private fun buildUpgradeOption(
        fareClassType: FareClassType,
        outwardUpgradeableFare: UpgradeableFare?,
        inboundUpgradableFare: UpgradeableFare?,
        outboundService: TicketService?,
        inboundService: TicketService?,
        unifiedTicket: UnifiedTicket
    ): TicketDetailsItem.UpgradeableFareData? {
        return if (outwardUpgradeableFare != null || inboundUpgradableFare != null) {
            unifiedTicket.orderId?.let {
                TicketDetailsItem.UpgradeableFareData(
                    orderId = it,
                    fareClassType = fareClassType,
                    ticketType = unifiedTicket.type,
                    outboundFare = outwardUpgradeableFare
                        ?: NonUpgradableFare(
                            date = unifiedTicket.outwardService?.departureTime
                        ),
                    inboundFare = inboundUpgradableFare
                        ?: NonUpgradableFare(
                            date = unifiedTicket.returnService?.departureTime
                        ),
                    outboundService = outboundService,
                    inboundService = inboundService
                )
            }
        } else return null
    }

    /**
     * Builds "duration, changes" text for a service, or null when a time is empty or equal to
     * "0001-01-01T00:00:00Z". The legs must not be empty, because first() and last() are called.
     */
    private fun getJourneyToLabelDepart(
        service: TicketService,
        isForServiceLevel: Boolean
    ): String? {
        val legs = service.legs
        if (legs != null
            && legs.first().departureTime.isNotEmpty()
            && legs.first().departureTime != "0001-01-01T00:00:00Z"
            && legs.last().arrivalTime.isNotEmpty()
            && legs.last().arrivalTime != "0001-01-01T00:00:00Z"
        ) {
            // The duration spans the first leg's departure to the last leg's arrival, so waits
            // between legs are included.
            val duration = durationBetween(legs.first().departureTime, legs.last().arrivalTime)
            // The number of changes is one less than the number of legs. Example: three legs give
            // lastIndex 2 and the plural "2 changes"; one leg gives the direct label.
            val lastIndex = legs.lastIndex

            // isForServiceLevel selects the long duration format, otherwise the short one; the
            // chip in addServiceItems requests both.
            return "${( if (isForServiceLevel) {
                DelayFormatter.formatDurationLong(duration)
            } else {
                DelayFormatter.formatDurationShort(duration)
            })}, ${if (lastIndex == 0) {
                resources.getString(R.string.ticket_details_route_direct)
            } else {
                resources.getQuantityStringFormatted(
                    R.plurals.route_changes,
                    lastIndex,
                    lastIndex
                )
            }}"
        } else return null
    }

    override fun attachView(view: PostSalesView) {
        // The qualified super call picks BasePresenter's implementation.
        super<BasePresenter>.attachView(view)
    }

    companion object {
        /**
         * 24 minus HOUR_FREE_THRESHOLD gives hour 18, which isDepartingSoon uses together with
         * zero minutes and seconds.
         */
        private const val HOURS_IN_A_DAY = 24
        private const val HOUR_FREE_THRESHOLD = 6
        private const val MINUTES_OF_AN_HOUR_NULL = 0
        private const val SECONDS_OF_A_MINUTE_NULL = 0
    }
}

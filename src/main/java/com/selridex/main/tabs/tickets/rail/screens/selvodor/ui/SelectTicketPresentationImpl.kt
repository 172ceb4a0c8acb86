/*
 * Renders the rail ticket-selection screen: header stations, dates, passenger count, the
 * fare-class radio buttons, an empty state and a scrolling list of fare cards. The controller
 * pushes data in through the FareSelectionView calls, and list and banner taps come back through
 * TicketSelectionListener and are forwarded to the controller. onViewCreated must run before any
 * other call, because it binds every lateinit view and attaches the adapter. showFareDetails
 * builds the entire list in one pass and then replaces the adapter's contents. A standard premium
 * guide popup may be shown, and it is kept so that onPause can dismiss it.
 */
package com.selridex.main.tabs.tickets.rail.screens.selvodor.ui

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.provider.model.FareClassType
import com.selridex.gallania.listview.ListEmptyView
import config.ConfigManager
import app.brirofen.FareSelectionView as SelectTicketController
import date.DateFormatter
import date.DateUtils
import extensions.resolveThemeAttributeId
import formatting.formatPassengerCount
import formatting.formatPrice
import guide.GuideView
import app.overlay.ViewStateListener
import selvodor.fare.view.FareSelectionView
import app.config.FeatureConfig
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.selvodor.list.TicketSelectionAdapter
import app.selvodor.list.TicketSelectionListener
import app.selvodor.list.TicketSelectionViewData
import selvodor.fragments.TicketSelectionResultFragment

/**
 * The class itself holds no fare state. Each showFareDetails call rebuilds the list from its
 * arguments, and the preferences manager records whether the guide has already been seen.
 */
class SelectTicketPresentationImpl(
    private val controller: SelectTicketController,
    private val remoteConfigProvider: FeatureConfig,
    private val preferencesManager: PreferencesManager,
    private val flavourProvider: FlavourProvider,
    private val resourceProvider: ResourceProvider,
    private val configManager: ConfigManager
) : FareSelectionView, TicketSelectionListener {

    /**
     * These views are assigned by ButterKnife.bind in onViewCreated. Touching any of them before
     * that call throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.selectTicketTypeContainer) lateinit var selectTicketContainer: View
    @BindView(R.id.date) lateinit var outboundDate: TextView
    @BindView(R.id.dateReturn) lateinit var inboundDate: TextView
    @BindView(R.id.details) lateinit var passengerCount: TextView
    @BindView(R.id.headerDestination) lateinit var headerDestination: TextView
    @BindView(R.id.headerDestinationHidden) lateinit var headerDestinationHidden: TextView
    @BindView(R.id.headerOrigin) lateinit var headerOrigin: TextView
    @BindView(R.id.emptyView) lateinit var emptyView: ListEmptyView
    @BindView(R.id.emptyViewContainer) lateinit var emptyViewContainer: View
    @BindView(R.id.progressOverlay) lateinit var progressOverlay: View
    @BindView(R.id.ticketBuyArrow) lateinit var ticketBuyArrow: ImageView
    @BindView(R.id.ticketBuyArrowHidden) lateinit var ticketBuyArrowHidden: ImageView
    @BindView(R.id.serviceHeaderStations) lateinit var serviceHeaderStations: View
    @BindView(R.id.serviceInfoDestinationDefault) lateinit var serviceInfoDestinationDefault: View
    @BindView(R.id.serviceInfoDestinationHidden) lateinit var serviceInfoDestinationHidden: View
    @BindView(R.id.choiceStandard) lateinit var choiceStandard: RadioButton
    @BindView(R.id.choiceFirstClass) lateinit var choiceFirstClass: RadioButton
    @BindView(R.id.choiceStdPremium) lateinit var choiceStdPremium: RadioButton
    @BindView(R.id.ticketList) lateinit var ticketList: RecyclerView

    /**
     * The adapter is created with the object, so onViewCreated can attach it and showFareDetails
     * can feed it without a null check.
     */
    private val ticketAdapter = TicketSelectionAdapter(configManager)

    /**
     * Set only by showStdPremiumGuide. It stays null when the guide was never shown, and then
     * onPause does nothing.
     */
    private var guideView: GuideView? = null

    /**
     * The title text is formatted with the time format from DateUtils. A null or empty title hides
     * the view instead of leaving its old text.
     */
    override fun showTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            inboundDate.text = DateFormatter.format(title, DateUtils.TIME_FORMAT)
        }
        inboundDate.isVisible = !title.isNullOrEmpty()
    }

    override fun showTicketCount(
        adultCount: Int,
        childCount: Int,
        infantCount: Int
    ) {
        passengerCount.text = formatPassengerCount(
            passengerCount.context.resources,
            adultCount,
            childCount,
            infantCount
        )
    }

    /**
     * An empty string hides the outbound date view, and the previous text stays in place
     * underneath.
     */
    override fun showWarning(outwardDate: String) {
        if (outwardDate.isNotEmpty()) {
            outboundDate.text = outwardDate
        }

        outboundDate.isVisible = outwardDate.isNotEmpty()
    }

    /**
     * The empty view's click calls controller.showEmptyState. The container is made visible here
     * and hidden again only by showFareDetails.
     */
    override fun showEmptyStateView(
        titleTop: String?,
        titleBottom: String?,
        subtitleBottom: String?,
        buttonText: String,
        image: Drawable?,
        extraInfo1: String?,
        extraInfo2: String?,
        extraInfo3: String?
    ) {
        emptyView.apply {
            setTitleTopText(titleTop)
            setImage(image)
            setTitleBottomText(titleBottom)
            setSubtitleBottomText(subtitleBottom)
            setExtraInfo1Text(extraInfo1)
            setExtraInfo2Text(extraInfo2)
            setExtraInfo3Text(extraInfo3)
            setButtonText(buttonText)
            setOnClickListener {
                controller.showEmptyState()
            }
        }
        emptyViewContainer.isVisible = true
    }

    override fun setLoadingVisible(visible: Boolean) {
        progressOverlay.isVisible = visible
    }

    /**
     * The guide is skipped when the remote flag is off or the preferences say it was already
     * viewed. The anchor flag is true only when a refine is available, the flavour flag is set and
     * standard premium is not already selected.
     */
    override fun showFareClassSelection(
        activity: FragmentActivity,
        hasRefine: Boolean,
        selectedClassType: FareClassType
    ) {
        if (shouldShowStdGuide()) {
            showStdPremiumGuide(activity, hasRefine && flavourProvider.isAvantiWestCoast && selectedClassType != FareClassType.STANDARD_PREMIUM)
        }
    }

    /**
     * Wires each radio button to a controller call, and hides the premium choice when the flavour
     * flag is false. setFareClass relies on these listeners, so this must run first or its
     * simulated click reaches no controller.
     */
    override fun hideContent() {
        if (!flavourProvider.isAvantiWestCoast) {
            choiceStdPremium.isVisible = false
        }
        choiceStandard.setOnClickListener { controller.clearFares() }
        choiceStdPremium.setOnClickListener { controller.showStandardPremium() }
        choiceFirstClass.setOnClickListener { controller.showFirstClass() }
    }

    /**
     * A null origin or destination leaves that header text and the alphas unchanged. The layout
     * listener is added on every call and removes itself after its first measured pass.
     */
    override fun showNotice(origin: String?, destination: String?, toDirection: Boolean) {
        origin?.let {
            headerOrigin.text = it.trim()
        }

        destination?.let {
            headerDestination.text = it.trim()
            headerDestinationHidden.text = it.trim()

            // The same alpha, read from a dimen resource and picked by direction, is applied to
            // both destination labels and both arrows, so the visible and hidden header variants
            // match.
            val dimenRes = if (toDirection) R.dimen.to_direction_alpha else R.dimen.from_direction_alpha
            headerDestination.alpha = resourceProvider.getFloat(dimenRes)
            headerDestinationHidden.alpha = resourceProvider.getFloat(dimenRes)

            ticketBuyArrow.alpha = resourceProvider.getFloat(dimenRes)
            ticketBuyArrowHidden.alpha = resourceProvider.getFloat(dimenRes)
        }

        serviceHeaderStations.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The first layout passes can report zero size, so the width check waits until the
                // header has been measured.
                if (serviceHeaderStations.measuredWidth > 0 && serviceHeaderStations.measuredHeight > 0) {
                    serviceHeaderStations.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Subtracts the left padding twice. With a width of 400 and paddingLeft 16,
                    // the result is 368, and a default destination exactly 368 wide triggers the
                    // switch.
                    val maxWidth = with(serviceHeaderStations) { width - paddingLeft * 2 }
                    // The default destination fills the whole row, so switch to the hidden layout
                    if (serviceInfoDestinationDefault.width == maxWidth) {
                        ticketBuyArrow.isVisible = false
                        headerDestination.isVisible = false
                        serviceInfoDestinationHidden.isVisible = true
                        selectTicketContainer.invalidate()
                    }
                }
            }
        })
    }

    /**
     * The click runs the listener set in hideContent, so selecting a class here also calls the
     * matching controller method. Any class other than standard premium or first class falls back
     * to the standard choice.
     */
    override fun setFareClass(fareClassType: FareClassType) {
        when (fareClassType) {
            FareClassType.STANDARD_PREMIUM -> choiceStdPremium
            FareClassType.FIRST_CLASS -> choiceFirstClass
            else -> choiceStandard
        }.performClick()
    }

    override fun showFareDetails(
        showStdPremiumBanner: Boolean,
        hasFreeRefine: Boolean,
        selectedClassType: FareClassType,
        enableMsMode: Boolean,
        stdPremiumFare: Double?,
        ticketWarning: String?,
        advanceFareMessage: String?,
        singleFare: DoubleSingleFare?,
        returnFares: List<Fare>?,
        showAdditionalFeeBanner: Boolean,
        serviceNotification: ServiceNotification?
    ) {

        // List order: optional premium banner with a divider, optional fee banner, the service
        // notice with a divider (standard class only), the double single card, then the return
        // fares. A header is placed after the first ticket card when more fares follow.
        val items = mutableListOf<TicketSelectionViewData>()

        // A null banner text means the banner conditions failed, and then neither the banner nor
        // its divider is added.
        getStdPremiumBannerText(showStdPremiumBanner, selectedClassType, stdPremiumFare)?.also { bannerText ->
            items.add(
                TicketSelectionViewData.BannerViewData(
                    backgroundId = R.drawable.std_premium_banner_background,
                    titleId = R.string.std_premium_guide_title,
                    subtitleId = R.string.std_premium_banner_description,
                    actionText = bannerText,
                    listener = this
                )
            )
            items.add(TicketSelectionViewData.DividerViewData())
        }

        // Both the caller's flag and the flavour's fee switch must be true.
        if (showAdditionalFeeBanner && flavourProvider.isAdditionalPriceFeeEnabled()) {
            items.add(TicketSelectionViewData.MessagingBannerViewData(R.string.ticket_warning_additional_price_fee))
        }

        if (selectedClassType == FareClassType.STANDARD && serviceNotification != null) {
            items.add(TicketSelectionViewData.ServiceNotificationViewData(serviceNotification))
            items.add(TicketSelectionViewData.DividerViewData())
        }

        // The double single card is always first among the tickets, so its isCheapest is true. It
        // shows the advance message only when the fare has an advance fare.
        singleFare?.also { fare ->
            items.add(
                TicketSelectionViewData.TicketCardViewData(
                    isCheapest = !hasTickets(items),
                    isAvantiWestCoast = flavourProvider.isAvantiWestCoast,
                    hasNectarCard = hasFreeRefine,
                    doubleSingleFare = fare,
                    listener = this,
                    remainingTicketsMessage = if (fare.hasAdvanceFare) advanceFareMessage else null
                )
            )
            items.add(TicketSelectionViewData.DividerViewData())
            // Traced: with a double single and at least one return fare, the header goes right
            // after the double single's divider. The later checks then see it already present and
            // add no second one.
            if (showListHeaderForFares(items, singleFare, returnFares)) items.add(TicketSelectionViewData.HeaderViewData())
        }

        // Only the first ticket card in the list gets isCheapest true, because hasTickets counts
        // cards added before it. With three returns and no double single, that is the first return
        // fare.
        returnFares?.forEachIndexed { index, fare ->
            items.add(
                TicketSelectionViewData.TicketCardViewData(
                    isCheapest = !hasTickets(items),
                    isAvantiWestCoast = flavourProvider.isAvantiWestCoast,
                    hasNectarCard = hasFreeRefine,
                    fare = fare,
                    listener = this,
                    outwardDate = ticketWarning,
                    remainingTicketsMessage = if (fare.isAdvanceFare) advanceFareMessage else null
                )
            )
            // In multi-single mode the final return fare is followed by the more-singles row
            // instead of a divider. With an empty or null list, neither is added.
            items.add(if (enableMsMode && index == returnFares.lastIndex) TicketSelectionViewData.MoreSinglesViewData(this) else TicketSelectionViewData.DividerViewData())
            // Without a double single, the header needs at least two return fares. With one return
            // fare no header appears, and with two it sits between the first card's divider and
            // the second card.
            if (showListHeaderForFares(items, singleFare, returnFares)) items.add(TicketSelectionViewData.HeaderViewData())
        }

        // The whole list is replaced on each call, and the empty-state container is hidden even if
        // the resulting list is empty.
        ticketAdapter.setViewData(items, this)
        emptyViewContainer.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ButterKnife.bind(this, view)
        val layoutManager = LinearLayoutManager(view.context)
        ticketList.layoutManager = layoutManager
        // A zero change duration makes rebound items redraw at once, without the default change
        // crossfade.
        ticketList.itemAnimator?.setChangeDuration(0L)
        ticketList.adapter = ticketAdapter
    }

    override fun onFareSelected(fare: Fare) {
        controller.showReturnFare(fare)
    }

    override fun onDoubleSingleFareSelected(doubleSingleFare: DoubleSingleFare) {
        controller.showDoubleSingleFare(doubleSingleFare)
    }

    override fun onFareInfoClicked(fare: Fare) {
        controller.showSingleFare(fare)
    }

    /**
     * The more-singles row only asks the controller to hide its progress indicator.
     */
    override fun onMoreSinglesClicked() {
        controller.hideProgress()
    }

    /**
     * Any guide still on screen is dismissed when the screen pauses.
     */
    override fun onPause() {
        guideView?.dismiss(0)
    }

    /**
     * The premium banner's action button is routed to the controller's retry call.
     */
    override fun onBannerActionClicked() {
        controller.onRetry()
    }

    override fun onDoubleSingleFareInfoClicked(doubleSingleFare: DoubleSingleFare) {
        controller.showDoubleSingleFareDetails(doubleSingleFare)
    }

    /**
     * Returns null unless the fare is non-null and every banner condition holds. The text is the
     * call-to-action string followed by the formatted price, with only the price in bold.
     */
    private fun getStdPremiumBannerText(showStdPremiumBanner: Boolean, crs: FareClassType, stdPremiumFare: Double?): CharSequence? {
        return if (stdPremiumFare != null && isStdPremiumBannerShown(showStdPremiumBanner, crs, stdPremiumFare)) {
            SpannableStringBuilder(resourceProvider.getString(R.string.std_premium_banner_cta)).apply {
                val styleSpan = StyleSpan(Typeface.BOLD)
                // The span starts at the current length, so it covers just the appended price.
                // With a 10-character call-to-action and a 5-character price, it covers 10 to 15.
                val start = length
                append(stdPremiumFare.formatPrice())
                val end = length
                // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start bold, while text
                // appended after the price stays plain.
                setSpan(styleSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            null
        }
    }

    /**
     * True once any ticket card is present. showFareDetails calls it before adding each card,
     * which makes only the first card the cheapest.
     */
    private fun hasTickets(items: List<TicketSelectionViewData>): Boolean {
        return items.filterIsInstance<TicketSelectionViewData.TicketCardViewData>().size >= 1
    }

    private fun hasHeader(items: List<TicketSelectionViewData>): Boolean {
        return items.any { it is TicketSelectionViewData.HeaderViewData }
    }

    /**
     * Checked before the guide is built, so it appears at most until the preference says it was
     * viewed.
     */
    private fun shouldShowStdGuide(): Boolean {
        return remoteConfigProvider.isTicketSelectionStandardPremiumBannerEnabled() && !preferencesManager.isStdGuideViewed()
    }

    /**
     * The header is added only once, only after a ticket card, and only when hasFares says the
     * fares justify a separation.
     */
    private fun showListHeaderForFares(items: List<TicketSelectionViewData>, singleFare: DoubleSingleFare?, returnFares: List<Fare>?): Boolean {
        return !hasHeader(items) && hasTickets(items) && hasFares(singleFare, returnFares)
    }

    /**
     * A zero fare passes the non-negative check. Every condition must hold, including the standard
     * class being selected.
     */
    private fun isStdPremiumBannerShown(showStdPremiumBanner: Boolean, crs: FareClassType, stdPremiumFare: Double): Boolean {
        return showStdPremiumBanner &&
            flavourProvider.isAvantiWestCoast &&
            remoteConfigProvider.isTicketSelectionStandardPremiumBannerEnabled() &&
            crs == FareClassType.STANDARD &&
            stdPremiumFare >= 0
    }

    /**
     * The listener writes a value to the preferences whenever the guide's visibility changes.
     * shouldShowStdGuide reads that preference to decide whether to show the guide again.
     */
    private fun showStdPremiumGuide(activity: FragmentActivity, showStd: Boolean) {
        guideView = GuideView.Builder(activity)
            .setFragmentClass(TicketSelectionResultFragment::class.java)
            .setAnchorId(getStdGuideAnchorId(showStd))
            .setTitleRes(getStdGuideTitleRes(showStd))
            .setDescriptionRes(R.string.std_premium_guide_description)
            .setDescriptionColorAttr(activity.resolveThemeAttributeId(R.attr.contentLeading))
            .setBackgroundColorRes(R.color.charcoal_grey_30)
            .setBackgroundColorAttr(activity.resolveThemeAttributeId(R.attr.colorBackgroundAccent))
            .setDuration(6000L)
            .setListener(object : ViewStateListener {
                override fun onViewStateChanged(
                    view: View,
                    isShown: Boolean
                ) {
                    preferencesManager.setStdGuideViewed(if (isShown) 2 else 1)
                }
            }).build()
            .show(200L)
    }

    /**
     * With the flag set, the guide points at the premium radio button. Otherwise it anchors to the
     * whole ticket type selector.
     */
    private fun getStdGuideAnchorId(showStd: Boolean): Int {
        return if (showStd) {
            R.id.choiceStdPremium
        } else {
            R.id.ticketTypeSelectorContainer
        }
    }

    /**
     * The standard title needs both the flag and the flavour. The flag is already false without
     * the flavour, so the flavour check only matters for direct callers.
     */
    private fun getStdGuideTitleRes(showStd: Boolean): Int {
        return if (showStd && flavourProvider.isAvantiWestCoast) {
            R.string.std_premium_guide_title
        } else {
            R.string.std_premium_guide_title_no_std
        }
    }

    /**
     * Counts the fares that follow the first card. A double single plus one return gives true, and
     * no double single with one return gives false, since that single fare is itself the first
     * card.
     */
    private fun hasFares(singleFare: DoubleSingleFare?, returnFares: List<Fare>?): Boolean {
        return when {
            returnFares == null -> false
            singleFare != null -> returnFares.size >= 1
            else -> returnFares.size >= 2
        }
    }

    companion object {
        const val MAX_TICKET_SPAN = 8
    }
}

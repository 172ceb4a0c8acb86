/*
 * Renders the rail ticket search form and sends each user action to an injected presenter, which
 * drives the screen back through the TicketSearchView methods implemented here. initViews binds
 * the fragment to a subcomponent built with TicketSearchModule(this). onCreateView inflates the
 * binding. onViewCreated reads the required search_source argument, attaches the view to the
 * presenter, hands it any saved state, and wires the railcard list and the recent-searches list.
 * showTicketTypeSummary picks one of four layout methods that switch container visibility, and
 * selectedTicketType remembers the last type so layout transitions can be dropped when moving
 * between season-like and journey-like types. Results from launched activities arrive in
 * onActivityResult keyed by request code, and lifecycle and hidden-state changes are forwarded to
 * the presenter.
 */
package app.ticketsearch

import app.myaccount.LoginEmailLookup
import alerts.showAlertDialog
import app.alerts.showFragmentErrorAlertWithActions
import com.selridex.net.models.UserFriendlyException
import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.SearchLocationActivity
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.SeasonTicketType
import com.selridex.app.model.TicketType
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.braroza.Railcard
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.main.controller.MainHostActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.SearchSource
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller.PromotionCodeActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.controller.BrarozaActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.controller.SearchStationsActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.solnevan.mvp.SolneVanActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.ui.PassengerSteppers
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.ui.RailcardListPresentationImpl
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.myaccount.MyAccountContainerActivity
import config.ConfigManager
import app.ui.binding.FragmentTicketSearchBinding
import datepicker.DatePickerLauncher
import app.ui.datetimepicker.TimePickerDialogFragment2
import app.tickets.di.TicketsModule as TicketSearchModule
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger2
import navigation.TitleProvider
import network.ConnectivityChecker as NetworkUtils
import previoussearch.PreviousSearchAdapter
import previoussearch.PreviousSearchItem
import app.config.FeatureConfig
import app.config.FlavourProvider
import app.config.ResourceProvider
import callbacks.ResultCallback as RailcardListPresentation
import selvodor.fragments.TicketSelectionResultListener
import app.timeutil.TimeUtils
import app.network.requestsize.ClickTracer
import util.safeLet
import app.journey.selection.SelectViaAvoidData
import app.journey.selection.ViaAvoidType
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Serves as the presenter's view, provides the screen title, listens to the season type checkboxes
 * through onCheckedChanged, and acts as the callback given to the railcard list presenter in
 * onViewCreated.
 */
class TicketSearchFragment : BaseFragment(), TicketSearchView, TitleProvider, CompoundButton.OnCheckedChangeListener, RailcardListCallback {

    /**
     * Assigned in onCreateView; almost every view method reads it, so the presenter must not call
     * in before then, which holds because attachView runs in onViewCreated.
     */
    private lateinit var binding: FragmentTicketSearchBinding

    // region Injected Properties
    @Inject lateinit var configManager: ConfigManager
    @Inject lateinit var flavourProvider: FlavourProvider
    @Inject lateinit var presenter: TicketSearchPresenter
    /**
     * Attached to the horizontal recent-searches RecyclerView in onViewCreated and filled by
     * showRecentTicketSearches.
     */
    @Inject lateinit var recentTicketSearchesAdapter: PreviousSearchAdapter
    @Inject lateinit var remoteConfigProvider: FeatureConfig
    /**
     * Receives the search results in showTicketSelection; this fragment does not navigate to the
     * results itself.
     */
    @Inject lateinit var parentController: TicketSelectionResultListener
    @Inject lateinit var resources: ResourceProvider
    /**
     * Queried on every onResume, and a failed lookup opens the logged-out dialog.
     */
    @Inject lateinit var validateUser: LoginEmailLookup
    // endregion

    private lateinit var expiryDateAnimation: Animation

    /**
     * The last type chosen through onTicketTypeSelected, used as the "previous" side when deciding
     * whether to drop layout transitions; it starts as SINGLE and is not written to the saved
     * state.
     */
    private var selectedTicketType = TicketType.SINGLE
    /**
     * Built in onViewCreated over the railcard list container, with this fragment as its result
     * callback.
     */
    private lateinit var railcardListPresenter: RailcardListPresentation
    /**
     * Holds the most recent dialog from any of the dialog methods, and each new dialog replaces
     * it; showLoggedOutDialog reads it to avoid stacking dialogs, and it stays unchanged when
     * context is null because every assignment goes through context?.
     */
    private var alertDialog: androidx.appcompat.app.AlertDialog? = null

    // region TicketSearchView Interface
    override fun setupLayoutAnimations() {
        // One CHANGING transition instance is shared by the search constraint layout and the root
        // of the search journey view.
        val mainLayoutAnimation = LayoutTransition()
        mainLayoutAnimation.enableTransitionType(LayoutTransition.CHANGING)
        // A freshly built LayoutTransition already has APPEARING enabled, so this wrapper behaves
        // like a default transition; addLayoutAnimations later replaces it on containerInner.
        val wrapperLayoutAnimation = LayoutTransition()
        wrapperLayoutAnimation.enableTransitionType(LayoutTransition.APPEARING)

        binding.viewSearchJourney.searchConstraintLayout.layoutTransition = mainLayoutAnimation
        binding.containerInner.layoutTransition = wrapperLayoutAnimation
        binding.viewSearchJourney.root.layoutTransition = mainLayoutAnimation

        // Default LayoutTransition instances animate appearing and disappearing children but not
        // CHANGING; the see-more listener below relies on APPEARING being enabled.
        binding.viewBrarozaList.layoutTransition = LayoutTransition()
        binding.containerSeeMoreSection.layoutTransition = LayoutTransition()
        binding.containerOuter.layoutTransition = LayoutTransition()

        // Reads the transition back from the view, so this must follow the assignment above; a
        // later assignment to containerSeeMoreSection would drop this listener.
        binding.containerSeeMoreSection.layoutTransition.addTransitionListener(object : LayoutTransition.TransitionListener {
            override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) = Unit
            override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
                // presenter.onAddRailcard (see more shown) fires only when the appearing animation of
                // containerSeeMoreContent has finished. Other children, and other transition
                // types, are ignored.
                if (view == binding.containerSeeMoreContent && transitionType == LayoutTransition.APPEARING) {
                    presenter.onAddRailcard()
                }
            }
        })
    }

    override fun initViews() {
        // Builds the subcomponent from TicketSearchModule(this) and binds this fragment to it; the
        // @Inject fields above are expected to be populated through this binding.
        App.getInstance().getComponent()
            .bindSubcomponent66(TicketSearchModule(this))
            .bindFragment(this)
    }

    /**
     * The title string comes from the application instance, so it can be read whether or not the
     * fragment is attached.
     */
    override fun getScreenTitle(): CharSequence = App.getInstance().getString(R.string.title_buy_train_tickets)

    /**
     * A null activity makes this a no-op; a non-null host of any other type makes the cast throw
     * ClassCastException.
     */
    override fun showHome() {
        (activity as MainHostActivity?)?.openHome()
    }

    override fun showDateLabel(fullTime: String) {
        // After writing the expiry date text, the presenter re-checks the journey so validity
        // follows every expiry date change.
        binding.expiryDate1617.text = fullTime
        presenter.isJourneyValid()
    }

    override fun showStationName(location: String) {
        binding.viewSearchJourney.fromTextView.text = location
    }

    override fun showDestinationText(location: String) {
        binding.viewSearchJourney.toTextView.text = location
    }

    /**
     * The title and hint resources come from the via/avoid data itself; the text is the chosen
     * location's title, or empty when no location is set yet.
     */
    override fun showViaAvoid(viaAvoidData: SelectViaAvoidData) {
        binding.viewSearchJourney.viaAvoidTextViewTitle.setText(viaAvoidData.getSearchLabelRes())

        binding.viewSearchJourney.viaAvoidTextView.setHint(viaAvoidData.getSearchStationRes())
        binding.viewSearchJourney.viaAvoidTextView.setText(viaAvoidData.location?.title ?: "")
        binding.viewSearchJourney.viaAvoidDataRow.visibility = View.VISIBLE
        // VIA shows the via group and hides the direct connector; any other type is treated as
        // avoid, showing the avoid group together with the direct connector.
        if (viaAvoidData.type == ViaAvoidType.VIA_TYPE) {
            binding.viewSearchJourney.viaGroupViews.visibility = View.VISIBLE
            binding.viewSearchJourney.connectorDirect.visibility = GONE
            binding.viewSearchJourney.avoidGroupViews.visibility = GONE
        } else {
            binding.viewSearchJourney.viaGroupViews.visibility = GONE
            binding.viewSearchJourney.avoidGroupViews.visibility = View.VISIBLE
            binding.viewSearchJourney.connectorDirect.visibility = View.VISIBLE
        }
    }

    /**
     * Leaves the same connector state as the avoid case but hides the row and both groups.
     */
    override fun hideViaAvoid() {
        binding.viewSearchJourney.viaAvoidDataRow.visibility = GONE
        binding.viewSearchJourney.viaGroupViews.visibility = GONE
        binding.viewSearchJourney.avoidGroupViews.visibility = GONE
        binding.viewSearchJourney.connectorDirect.visibility = View.VISIBLE
    }

    override fun setSummaryText(amount: String) {
        binding.textSummary.text = amount
    }

    /**
     * Each added railcard row is inflated unattached and then appended; its tag is the card's tag
     * so hideRailcard can find the row again.
     */
    override fun showRailcard(card: Railcard) {
        val railcardsContainer = binding.viewBrarozaList
        val cardView = layoutInflater.inflate(R.layout.item_ticket_search_garvoria, binding.viewBrarozaList, false)

        cardView.contentDescription = String.format(
            getString(R.string.content_description_added_garvoria),
            card.name
        )
        cardView.tag = card.tag
        // The non-null assertions require the inflated row layout to contain both ids, otherwise a
        // NullPointerException is thrown.
        cardView.findViewById<TextView>(R.id.textGarvoriaName)!!.text = card.name
        // The remove button hands the card back to the presenter; ClickTracer exit sits in finally
        // so it runs even when the presenter throws.
        cardView.findViewById<ImageView>(R.id.buttonGarvoriaRemove)!!.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onRailcardSelected(card)
            } finally {
                ClickTracer.onClickExit()
            }
        }

        railcardsContainer.addView(cardView)
    }

    override fun hideRailcard(card: Railcard) {
        // Linear scan comparing tags with equals; the return after the first removal is needed
        // because removing a child shifts the indices and shrinks childCount. With duplicate tags
        // only the first row goes, and with no match nothing changes.
        for (i in 0 until binding.viewBrarozaList.childCount) {
            binding.viewBrarozaList.getChildAt(i).let {
                if (it.tag == card.tag) {
                    binding.viewBrarozaList.removeView(it)

                    return
                }
            }
        }
    }

    override fun openSeasonTypes() {
        // Request code 71 is handled by the season-type branch of onActivityResult.
        SolneVanActivity.startForResult(this, 71)
    }

    override fun showTicketTypeSummary(
        ticketType: TicketType,
        outwardText: String,
        singleOpenReturnEnabled: Boolean,
        seasonIndividualPassengersEnabled: Boolean,
        outwardLeaveByEnabled: Boolean,
        returnEnabled: Boolean,
        returnLeaveByEnabled: Boolean
    ) {
        // SEASON and FLEXI share the season layout; any other TicketType leaves the visibilities
        // as they are, but the transitions below are still reinstalled.
        when (ticketType) {
            TicketType.SINGLE -> showSingleLayout(outwardText)
            TicketType.RETURN -> showReturnLayout(outwardText)
            TicketType.OPEN_RETURN -> showOpenReturnLayout(outwardText)
            TicketType.SEASON,
            TicketType.FLEXI -> showSeasonLayout(
                outwardText,
                singleOpenReturnEnabled,
                seasonIndividualPassengersEnabled,
                outwardLeaveByEnabled,
                returnEnabled,
                returnLeaveByEnabled
            )
            else -> Unit
        }

        // If the presenter answers onTicketTypeSelected by calling this method, the layout swap
        // runs with the transitions that removeLayoutAnimationsIfNeeded dropped, and they are put
        // back here for later changes.
        addLayoutAnimations()
    }

    override fun setOutwardDateTimeText(dateTimeText: String, forGroup: Boolean) {
        binding.textOutwardStartDateValue.text = dateTimeText
        // Only group updates re-run the journey check; plain text updates leave validity to the
        // caller.
        if (forGroup) {
            presenter.isJourneyValid()
        }
    }

    override fun showErrorToast(errorMessage: String) {
        val toast = Toast.makeText(context, errorMessage, Toast.LENGTH_LONG)
        // toast.view is null for plain text toasts on recent Android versions, so the centering
        // applies only where the system still returns a view.
        toast.view?.findViewById<TextView>(android.R.id.message)?.gravity = Gravity.CENTER
        toast.show()
    }

    override fun setDateRange(
        datePickerTitle: String,
        defaultDate: Calendar,
        maxDate: Calendar
    ) {
        // Return-date picker: the earliest selectable day is the rounded current time, so past
        // dates cannot be chosen, and the picked day goes to presenter.setReturnDate.
        DatePickerLauncher(
            listener = { calendar -> presenter.setReturnDate(calendar) },
            manager = activity?.supportFragmentManager,
            theme = R.style.MaterialDatePicker,
            title = datePickerTitle,
            minDate = TimeUtils.getRoundedNow(),
            maxDate = maxDate,
            defaultDate = defaultDate
        ).show()
    }

    override fun setOutwardDateRange(
        datePickerTitle: String,
        defaultDate: Calendar,
        maxDate: Calendar
    ) {
        // Same picker setup as setDateRange, but the picked day goes to the outward handler.
        DatePickerLauncher(
            listener = { calendar -> presenter.onDateSelectedOutward(calendar) },
            manager = activity?.supportFragmentManager,
            theme = R.style.MaterialDatePicker,
            title = datePickerTitle,
            minDate = TimeUtils.getRoundedNow(),
            maxDate = maxDate,
            defaultDate = defaultDate
        ).show()
    }

    override fun setReturnInfoText(expiryDate: String) {
        binding.textReturnInfo.text = expiryDate
    }

    override fun showLocationPicker(onDismiss: () -> Unit) {
        // These three error dialogs differ only in their fixed title and message resources; each
        // runs onDismiss when OK is tapped, through showErrorDialog.
        showErrorDialog(R.string.search_error_dialog_invalid_via_station_title, R.string.search_error_dialog_invalid_via_station_message, onDismiss)
    }

    override fun showAlertDismiss(onDismiss: () -> Unit) {
        showErrorDialog(R.string.search_error_dialog_invalid_avoid_station_title, R.string.search_error_dialog_invalid_avoid_station_message, onDismiss)
    }

    override fun showInvalidStationError(type: String, onDismiss: () -> Unit) {
        showErrorDialog(R.string.search_error_dialog_invalid_to_from_station_title, R.string.search_error_dialog_invalid_to_from_station_message, onDismiss)
    }

    override fun setSelectedTicketType(ticketType: TicketType?) {
        // A null or unmatched type falls back to the single button. Selecting here goes through
        // the same path as a tap, so the presenter also receives onTicketTypeSelected for
        // programmatic selections.
        when (ticketType) {
            TicketType.SINGLE -> onTicketTypeSelected(binding.typeButtons.singleButton)
            TicketType.RETURN -> onTicketTypeSelected(binding.typeButtons.returnButton)
            TicketType.OPEN_RETURN -> onTicketTypeSelected(binding.typeButtons.openReturnButton)
            TicketType.SEASON -> onTicketTypeSelected(binding.typeButtons.seasonButton)
            TicketType.FLEXI -> onTicketTypeSelected(binding.typeButtons.flexiButton)
            else -> {
                onTicketTypeSelected(binding.typeButtons.singleButton)
            }
        }
    }

    override fun showAlert(title: String, message: String, buttonTitle: String) {
        // Stored so showLoggedOutDialog can tell whether another dialog is already on screen.
        alertDialog = context?.showAlertDialog(
            title = title,
            message = message,
            primaryButtonTitle = buttonTitle
        )
    }

    override fun openStationSearch(type: String, currentValue: String) {
        // Both station searches open the same activity; only the request code (11 here, 10 below)
        // decides whether the result reaches onTicketSearchLocationSelected or
        // onViaAvoidLocationSelected.
        SearchLocationActivity.startSearchFromFragment(SearchStationsActivity::class.java, this, 11, type, currentValue)
    }

    override fun showDateRange(type: String, currentValue: String) {
        SearchLocationActivity.startSearchFromFragment(SearchStationsActivity::class.java, this, 10, type, currentValue)
    }

    override fun openPromotionCode(promoCode: String) {
        // Request code 80 routes the returned code to the promo-code branch of onActivityResult.
        PromotionCodeActivity.start(this, 80, promoCode)
    }

    override fun showSearchError(
        title: String,
        message: String,
        ctaButton: String?,
        specificConnectionErrorText: String?,
        onDismiss: (() -> Unit)?
    ) {
        // While offline, the presenter's message is replaced with the general connection error;
        // requireContext throws if the fragment is detached.
        val description = if (NetworkUtils.isOnline(requireContext())) {
            message
        } else {
            resources.getString(R.string.internet_connection_error_general)
        }

        // The primary button shows specificConnectionErrorText, and onDismiss runs only from the
        // secondary button, labelled with ctaButton.
        alertDialog = context?.showAlertDialog(
            title = title,
            message = description,
            primaryButtonTitle = specificConnectionErrorText,
            secondaryButtonTitle = ctaButton,
            onSecondaryClick = onDismiss
        )
    }

    override fun setReturnDateTimeText(dateTimeText: String) {
        // The primary and secondary return rows always show the same text.
        binding.textReturnDateValue.text = dateTimeText
        binding.textReturnDateTimeSecondary.text = dateTimeText
    }

    override fun openRailcards(minAdults: Int, minChildren: Int) {
        // Request code 20 carries the minimum adult and child counts into the railcard picker; its
        // result comes back through the railcard branch of onActivityResult.
        BrarozaActivity.startForResult(this, 20, minAdults, minChildren)
    }

    override fun setPassengerButtonEnabled(isEnabled: Boolean) {
        binding.containerAddBraroza.isEnabled = isEnabled
    }

    override fun setFlexibleTravel(isEnabled: Boolean) {
        // Controls the see-more label, whose taps are wired in setupListeners.
        binding.containerSeeMoreLabel.visibility = if (isEnabled) View.VISIBLE else GONE
    }

    override fun setSeeMoreText(textRes: Int, drawableRes: Int) {
        binding.textSeeMoreLabel.setText(textRes)
        // The drawable goes on the end side only; the zeros clear the other three sides.
        binding.textSeeMoreLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    override fun showRecentTicketSearches(recentTicketSearches: List<PreviousSearchItem>) {
        // The adapter receives the list even when empty, and in that case both the list and its
        // spacer are hidden.
        recentTicketSearchesAdapter.submitItems(recentTicketSearches)
        binding.viewSearchJourney.recentSearchesRecyclerView.visibility = if (recentTicketSearches.isNotEmpty()) View.VISIBLE else GONE
        binding.viewSearchJourney.recentSearchesSpace.visibility = if (recentTicketSearches.isNotEmpty()) View.VISIBLE else GONE
    }

    override fun animateSwapButton() {
        // The rotation is loaded again on every call rather than cached like the shake animation.
        binding.viewSearchJourney.switchAction.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_180_right))
    }

    override fun showTimePickerDialog(
        title: String,
        filterCalendar: Calendar,
        maxDate: Calendar?,
        askForLeavingAt: Boolean,
        forOutwardJourney: Boolean,
        infoText: String?,
        origin: FirstGroupLocation?,
        destination: FirstGroupLocation?
    ) {
        // Does nothing when the fragment has no activity.
        activity?.supportFragmentManager?.let {
            // One dialog serves both legs: the listener captures forOutwardJourney, and
            // onDateTimeSelected uses it to pick the presenter method. The minimum is the rounded
            // current time, and maxDate may be null.
            TimePickerDialogFragment2.Builder(it)
                .setTitle(title)
                .setFilterCalendar(filterCalendar)
                .setMinDate(TimeUtils.getRoundedNow())
                .setMaxDate(maxDate)
                .setHeaderMode("leave_at_arrive_by", askForLeavingAt)
                .setCalledFrom("tickets_rail")
                .setLocations(origin, destination)
                .setInfoText(infoText)
                .setListener { calendar, leaveAfter -> onDateTimeSelected(forOutwardJourney, calendar, leaveAfter) }
                .show()
        }
    }

    override fun setViaAvoidButtonVisible(isEnabled: Boolean) {
        binding.viewSearchJourney.viaAvoidBtn.visibility = if (isEnabled) View.VISIBLE else GONE
    }

    override fun scrollToBottom() {
        // The target is the content's height, and ScrollView clamps any value past the end to
        // the last scroll position.
        binding.nestedScrollView.smoothScrollTo(0, binding.nestedScrollView.getChildAt(0).height)
    }

    override fun setDirectTrainsOnlyChecked(isOn: Boolean) {
        // Setting isChecked runs the listener installed in setupListeners whenever the state
        // actually changes, so the presenter is notified of programmatic changes too.
        binding.switchFilterDirectTrains.isChecked = isOn
    }

    override fun setOurTrainsOnlyChecked(isOn: Boolean) {
        binding.switchFilterCurrentOperator.isChecked = isOn
    }

    override fun setFirstClassOnlyChecked(isOn: Boolean) {
        binding.switchfilterFirstClass.isChecked = isOn
    }

    override fun setSeasonVisible(isOn: Boolean) {
        // Drives the season child ticket switch; once showSeasonLayout has installed its listener,
        // a change here also reaches presenter.setSeasonEnabled.
        binding.switchSeasonChildTicket.isChecked = isOn
    }

    override fun setSearchEnabled(isEnabled: Boolean) {
        // This is the throttled search button wired at the end of setupListeners.
        binding.bottomButtonOverlay.actionButton.isEnabled = isEnabled
    }

    override fun setPassengerCounts(
        adultCount: Int,
        childrenCount: Int
    ) {
        // The counts go straight to the stepper view; setupListeners has it report user changes
        // through onPassengersChanged.
        binding.viewPassengerChooser.setCounts(
            adultCount,
            childrenCount
        )
    }

    override fun openSignIn() {
        // Opens the account screen from this fragment; it is also the sign-in action of the
        // logged-out dialog.
        MyAccountContainerActivity.launchFromFragment(this)
    }

    override fun setExpiryDateColour(isNeutralColour: Boolean) {
        // true gives the neutral grey, false the error colour; showRefresh passes false.
        binding.expiryDate1617.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isNeutralColour) R.color.grey_light else R.color.error_color
            )
        )
    }

    override fun shakeExpiryDate() {
        // Uses the shake animation loaded in onCreateView.
        binding.expiryDate1617.startAnimation(expiryDateAnimation)
    }

    override fun setProgressVisible(loading: Boolean) {
        binding.progressOverlay.root.visibility = if (loading) View.VISIBLE else GONE
    }

    override fun showTicketSelection(
        journeyParams: JourneyParams,
        searchResults: TicketSelectionResult,
        serviceNotifications: List<ServiceNotification>
    ) {
        // The three values are passed through unchanged to the parent controller.
        parentController.onTicketSelectionResult(journeyParams, searchResults, serviceNotifications)
    }

    override fun set1617Checked(isOn: Boolean) {
        binding.switchSeasonGarvoria1617.isChecked = isOn
    }

    override fun setJcpTravelDiscountChecked(isOn: Boolean) {
        binding.switchJcpTravelDiscountCard.isChecked = isOn
    }

    override fun setFlexibleOptions(seeMoreContentVisible: Boolean, flavourPromoCodeEnabled: Boolean, filtersEnabled: Boolean) {
        // This promo entry shows only for the TOC flavour, while the layout methods show
        // containerPromoCode only for other flavours, so the two promo entries are never visible
        // together.
        binding.containerPromoCodeAvanti.visibility =
            if (flavourPromoCodeEnabled && flavourProvider.isTocFlavour()) View.VISIBLE else GONE
        binding.containerSeeMoreContent.visibility = if (seeMoreContentVisible) View.VISIBLE else GONE
        binding.containerFilterCurrentOperator.visibility = if (filtersEnabled) View.VISIBLE else GONE
        binding.containerFilterDirectTrains.visibility = if (filtersEnabled) View.VISIBLE else GONE
        binding.containerFilterFirstClass.visibility = if (filtersEnabled) View.VISIBLE else GONE

        // The three descriptions reflect each switch's state at the time of this call; later
        // toggles rebuild them in the switch listeners set up in setupListeners.
        binding.containerFilterCurrentOperator.contentDescription = getString(
            R.string.content_description_our_trains_only,
            getString(R.string.toc_long_name),
            if (binding.switchFilterCurrentOperator.isChecked) "on" else "off"
        )
        binding.containerFilterDirectTrains.contentDescription = getString(
            R.string.content_description_direct_trains_only,
            if (binding.switchFilterDirectTrains.isChecked) "on" else "off"
        )
        binding.containerFilterFirstClass.contentDescription = getString(
            R.string.content_description_first_class_only,
            if (binding.switchfilterFirstClass.isChecked) "on" else "off"
        )
    }

    // The contract's members under its own names, joined to the screen's views and methods above.
    override fun hideKeyboard() = BaseFragment.hideKeyboard(activity)

    /**
     * Whether online or offline, the body shown is the general connection error, because
     * showSearchError's offline substitute is the same resource.
     */
    override fun showError() = showSearchError(
        getString(R.string.ticket_search_error_generic_error_title),
        getString(R.string.internet_connection_error_general)
    )

    override fun setRailcardVisible(visible: Boolean) {
        binding.viewBrarozaList.visibility = if (visible) View.VISIBLE else GONE
    }

    /**
     * Can make the return button visible again even if hideUnavailableTicketTypes hid it;
     * setFlexibleVisible does the same for the flexi button.
     */
    override fun setReturnToggle(isVisible: Boolean) {
        binding.typeButtons.returnButton.visibility = if (isVisible) View.VISIBLE else GONE
    }

    override fun setFlexibleVisible(visible: Boolean) {
        binding.typeButtons.flexiButton.visibility = if (visible) View.VISIBLE else GONE
    }

    override fun setSwapEnabled(enabled: Boolean) {
        binding.viewSearchJourney.switchAction.isEnabled = enabled
    }

    override fun setReturnEnabled(enabled: Boolean) {
        binding.typeButtons.returnButton.isEnabled = enabled
    }

    override fun setTicketTypeEnabled(enabled: Boolean) {
        with(binding.typeButtons) {
            // Affects all five type buttons together, including any hidden by
            // hideUnavailableTicketTypes.
            listOf(singleButton, returnButton, openReturnButton, seasonButton, flexiButton).forEach { it.isEnabled = enabled }
        }
    }

    override fun showStations(stations: MutableList<PreviousSearchItem>) = showRecentTicketSearches(stations)

    /** The return date row's text (the presenter's date label). */
    override fun showJourneyType(sSelection: String) = setReturnDateTimeText(sSelection)

    override fun showPassengerCount(passengers: Int, children: Int) = setPassengerCounts(passengers, children)

    override fun showTicketType(ticketType: TicketType) = setSelectedTicketType(ticketType)

    override fun showPromoCode(promoCode: String) {
        binding.textPromoCodeValue.text = promoCode
        binding.textPromoCodeValueAvanti.text = promoCode
    }

    override fun setSearchButtonEnabled(searchEnabled: Boolean) = setSearchEnabled(searchEnabled)

    override fun setDefaultPassengerOption(isPassengerOptionEnabled: Boolean) = setPassengerButtonEnabled(isPassengerOptionEnabled)

    override fun showOriginText(stationName: String) = showStationName(stationName)

    /**
     * Only hides the progress overlay; the results themselves go out through showTicketSelection.
     */
    override fun showSearchResults() = setProgressVisible(false)

    override fun clearFields() {
        // Only the texts are cleared; the hints set by showOriginHint and showDestinationHint
        // stay.
        showStationName("")
        showDestinationText("")
    }

    override fun setPassengerCountsText(adultPassengers: Int, children: Int) = setPassengerCounts(adultPassengers, children)

    override fun showDestinationHint(stationSelection: String) {
        binding.viewSearchJourney.toTextView.hint = stationSelection
    }

    override fun showOriginHint(stationSelection: String) {
        binding.viewSearchJourney.fromTextView.hint = stationSelection
    }

    /**
     * Passes only the text, so the journey check runs only if the interface's default for forGroup
     * is true.
     */
    override fun showSeasonText(sSelection: String) = setOutwardDateTimeText(sSelection)

    override fun showFareOptions(selectViaAvoidData: SelectViaAvoidData) = showViaAvoid(selectViaAvoidData)

    /** Filters were just expanded: bring them into view. */
    override fun showAddRailcardDialog() = scrollToBottom()

    /** The railcard expiry date is missing: mark and shake it. */
    override fun showRefresh() {
        // false selects the error colour.
        setExpiryDateColour(false)
        shakeExpiryDate()
    }

    /**
     * A single OK button, stored in alertDialog through showAlert.
     */
    override fun showOriginError(title: String, detailMessage: String) = showAlert(title, detailMessage, getString(R.string.ok))

    /**
     * Shown offline as well, but with its body replaced by the connection error.
     */
    override fun showNoResults() = showSearchError(
        getString(R.string.ticket_search_error_no_fares_found_title),
        getString(R.string.ticket_search_error_no_fares_found_body)
    )

    /**
     * Reuses the generic search error.
     */
    override fun showTicketTypeError() = showError()

    override fun showConfirmDialog(msg: String, positiveButtonAction: () -> Unit) {
        // OK runs the action; Cancel has no callback, so the dialog closes without notifying the
        // presenter.
        alertDialog = context?.showAlertDialog(
            message = msg,
            primaryButtonTitleRes = R.string.ok,
            onPrimaryClick = positiveButtonAction,
            secondaryButtonTitleRes = R.string.cancel
        )
    }

    /** The outward date picker. */
    override fun showDatePicker() = presenter.onTicketTypeRequested()

    override fun showDatePicker(
        title: String,
        selectedDate: Calendar,
        isDeparture: Boolean,
        isOutward: Boolean,
        origin: FirstGroupLocation?,
        destination: FirstGroupLocation?
    ) = showTimePickerDialog(title, selectedDate, null, isDeparture, isOutward, null, origin, destination)

    override fun showRailcardLabel(label: String) {
        binding.textAddBrarozaValue.text = label
    }

    override fun showSearchEnabled() = setSearchEnabled(true)

    override fun showUserFriendlyError(
        exception: UserFriendlyException,
        positiveButtonText: String?,
        negativeButtonText: String?,
        positiveAction: (() -> Unit)?
    ) = showFragmentErrorAlertWithActions(this, exception, positiveButtonText, negativeButtonText, positiveAction)

    override fun setupListeners() {
        // Every click handler below wraps the presenter call between ClickTracer.onClickEnter and
        // a finally onClickExit, so each enter is paired with an exit even when the presenter
        // throws.
        with(binding.viewSearchJourney) {
            // The from and to fields send their current text to the presenter; what opens next is
            // up to the presenter.
            fromTextView.setOnClickListener { view ->
                ClickTracer.onClickEnter(view)
                try {
                    presenter.onDestinationChanged(fromTextView.text.toString())
                } finally {
                    ClickTracer.onClickExit()
                }
            }
            toTextView.setOnClickListener { view ->
                ClickTracer.onClickEnter(view)
                try {
                    presenter.onOriginChanged(toTextView.text.toString())
                } finally {
                    ClickTracer.onClickExit()
                }
            }
            switchAction.setOnClickListener { view ->
                ClickTracer.onClickEnter(view)
                try {
                    presenter.onSwapLocations()
                } finally {
                    ClickTracer.onClickExit()
                }
            }
            viaAvoidBtn.setOnClickListener { view ->
                ClickTracer.onClickEnter(view)
                try {
                    presenter.onClearViaLocation()
                } finally {
                    ClickTracer.onClickExit()
                }
            }
            viaAvoidTextView.setOnClickListener { view ->
                ClickTracer.onClickEnter(view)
                try {
                    presenter.onCalendarOpened()
                } finally {
                    ClickTracer.onClickExit()
                }
            }
            viaAvoidClose.setOnClickListener { view ->
                ClickTracer.onClickEnter(view)
                try {
                    presenter.onClearSearch()
                } finally {
                    ClickTracer.onClickExit()
                }
            }
        }

        // All five type buttons share one handler that receives the tapped view, so the checked
        // state and the selected type are derived in onTicketTypeSelected.
        with(binding.typeButtons) {
            listOf(
                singleButton,
                returnButton,
                openReturnButton,
                seasonButton,
                flexiButton
            ).forEach { button ->
                button.setOnClickListener { view ->
                    ClickTracer.onClickEnter(view)
                    try {
                        onTicketTypeSelected(view)
                    } finally {
                        ClickTracer.onClickExit()
                    }
                }
            }
        }

        binding.containerOutwardStartDate.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onTicketTypeRequested()
            } finally {
                ClickTracer.onClickExit()
            }
        }
        binding.containerReturnDate.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onSelectFirstClass()
            } finally {
                ClickTracer.onClickExit()
            }
        }
        binding.expiryDateContainer1617.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onDateSelected()
            } finally {
                ClickTracer.onClickExit()
            }
        }
        // Stepper changes reach the presenter directly, without click tracing.
        binding.viewPassengerChooser.setOnValueChangedListener(object : PassengerSteppers.ValueChangedListener {
            override fun onCountsChanged(adults: Int, children: Int) {
                presenter.onPassengersChanged(adults, children)
            }
        })
        binding.containerAddBraroza.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onAddRailcard()
            } finally {
                ClickTracer.onClickExit()
            }
        }
        // Both promo entries share one handler; setFlexibleOptions and the layout methods keep at
        // most one of them visible.
        binding.containerPromoCodeAvanti.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onPromoCodeClicked()
            } finally {
                ClickTracer.onClickExit()
            }
        }
        binding.containerPromoCode.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onPromoCodeClicked()
            } finally {
                ClickTracer.onClickExit()
            }
        }
        // The label container and its text view both have the same handler; a tap on the clickable
        // text view is consumed there, so each tap calls the presenter once.
        binding.containerSeeMoreLabel.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onOutwardDateClicked()
            } finally {
                ClickTracer.onClickExit()
            }
        }
        binding.textSeeMoreLabel.setOnClickListener { view ->
            ClickTracer.onClickEnter(view)
            try {
                presenter.onOutwardDateClicked()
            } finally {
                ClickTracer.onClickExit()
            }
        }

        // Each filter switch first rebuilds its container's accessibility description from the new
        // state, then reports the new state to the presenter.
        binding.switchFilterCurrentOperator.setOnCheckedChangeListener { _, isChecked ->
            binding.containerFilterCurrentOperator.contentDescription = getString(
                R.string.content_description_our_trains_only,
                getString(R.string.toc_long_name),
                if (isChecked) getString(R.string.content_description_switch_on) else getString(R.string.content_description_switch_off)
            )
            presenter.setDepartedFilter(isChecked)
        }
        binding.switchFilterDirectTrains.setOnCheckedChangeListener { _, isChecked ->
            binding.containerFilterDirectTrains.contentDescription = getString(
                R.string.content_description_direct_trains_only,
                if (isChecked) getString(R.string.content_description_switch_on) else getString(R.string.content_description_switch_off)
            )
            presenter.setReturnJourney(isChecked)
        }
        binding.switchfilterFirstClass.setOnCheckedChangeListener { _, isChecked ->
            binding.containerFilterFirstClass.contentDescription = getString(
                R.string.content_description_first_class_only,
                if (isChecked) getString(R.string.content_description_switch_on) else getString(R.string.content_description_switch_off)
            )
            presenter.setPassengerOptionEnabled(isChecked)
        }

        binding.bottomButtonOverlay.actionButton.apply {
            // Clicks are throttled so that a double tap starts only one search
            Observable.create<Int> { subscriber ->
                setOnClickListener { view ->
                    ClickTracer.onClickEnter(view)
                    try {
                        // The emitted value is ignored. Only the event reaches
                        // presenter.onDefaultsRequested, on the main thread.
                        subscriber.onNext(1)
                    } finally {
                        ClickTracer.onClickExit()
                    }
                }
            }
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { presenter.onDefaultsRequested() }
            // The label is set after wiring and does not affect the click stream.
            setText(R.string.tickets_search_updated)
        }
    }
    // endregion

    // region BaseFragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated unattached; the container adds the root itself.
        binding = FragmentTicketSearchBinding.inflate(inflater, container, false)
        // Loaded once here and reused by every shakeExpiryDate call.
        expiryDateAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when the fragment has no arguments; newInstance always provides
        // them.
        val args = requireArguments()
        // On Android 13 and later the typed getSerializable overload is used; older versions cast,
        // and a missing or wrong-typed value becomes the IllegalStateException below.
        val searchSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("search_source", SearchSource::class.java)
        } else {
            args.getSerializable("search_source") as? SearchSource
        } ?: throw IllegalStateException("Required argument search_source is not supplied.")
        // The source is set before the view is attached and the saved state after, so the
        // presenter already has a view when the restored state arrives.
        presenter.onSearchSourceChanged(searchSource)
        presenter.attachView(this)
        // readSavedState gives null on first creation, and a one-time state otherwise, because it
        // clears the bundle after reading.
        presenter.onSearchTypeSelected(readSavedState(savedInstanceState))
        railcardListPresenter = RailcardListPresentationImpl(context, binding.viewBrarozaList)
        // The fragment itself is passed as the railcard list's callback.
        railcardListPresenter.onResult(this)

        binding.viewSearchJourney.recentSearchesRecyclerView.apply {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            setLayoutManager(layoutManager)
            adapter = recentTicketSearchesAdapter
        }

        // Runs after the presenter is attached, so buttons for disabled ticket types are hidden
        // even if earlier presenter calls made them visible.
        hideUnavailableTicketTypes()

        // Requested each time the view is created on Android 13 and later; the system does not
        // prompt again once the user has granted it.
        requestNotificationPermission()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes the presenter's current state under the keys that readSavedState reads back.
        saveSearchState(outState, presenter.getSearchState())
    }

    override fun onResume() {
        super.onResume()

        // Runs before presenter.onResume and only when both feature flags allow it.
        refreshUnconfirmedTimetables()
        presenter.onResume()
        // Checked on every resume; only a failed lookup opens the logged-out dialog, with the
        // message from the callback.
        validateUser.fetchLoginEmail { message, success ->
            if (!success) {
                showLoggedOutDialog(message)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    /**
     * Hiding or showing a fragment does not change its lifecycle, so this forwards those changes
     * as pause and resume. The isInitialized guard covers calls that arrive before injection has
     * set the presenter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (::presenter.isInitialized) {
            if (hidden) {
                presenter.onPause()
            } else {
                presenter.onResume()
                // Coming back into view also tells the presenter its view is attached again, which
                // plain onResume does not.
                presenter.onViewAttached()
            }
        }
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling view methods before the view
        // hierarchy is destroyed.
        presenter.detachView()

        super.onDestroyView()
    }

    /**
     * The request codes match the startForResult calls: 80 is the promo code, 71 is season types,
     * 20 is braroza, 10 is via/avoid and 11 is from/to stations. Other codes are passed on to
     * super only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            80 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra or a cancelled result leaves the presenter untouched.
                    data?.getStringExtra("ticket_promo_code")?.let { presenter.onStationQueryChanged(it) }
                }
            }
            71 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (data?.getSerializableExtra("ticket_season_type") as? SeasonTicketType)?.let {
                        presenter.onSeasonTicketTypeSelected(it)
                    } ?: presenter.onBackPressed()
                } else {
                    presenter.onBackPressed()
                }
            }
            20 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (data?.getParcelableExtra<Railcard>("garvoria") ?: null)?.let {
                        presenter.onRailcardDeselected(it)
                    }
                }
            }
            10 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Both extras are passed to safeLet, which receives them even if either is
                    // missing, along with the handler for the via/avoid picker.
                    safeLet(
                        data?.getStringExtra("search_type"),
                        data?.getParcelableExtra<FirstGroupLocation>("search_location"),
                        ::onViaAvoidLocationSelected
                    )
                }
            }
            11 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Same extraction as the via/avoid branch, routed to the from/to station
                    // handler.
                    safeLet(
                        data?.getStringExtra("search_type"),
                        data?.getParcelableExtra<FirstGroupLocation>("search_location"),
                        ::onTicketSearchLocationSelected
                    )
                }
            }
        }

        // Called for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }
    // endregion

    // region CompoundButton.OnCheckedChangeListener Interface
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        // Any view other than the three season checkboxes maps to SEASON_CUSTOM.
        val ticketType = when (view.id) {
            R.id.checkboxSeasonWeekly -> SeasonTicketType.SEASON_WEEKLY
            R.id.checkboxSeasonMonthly -> SeasonTicketType.SEASON_MONTHLY
            R.id.checkboxSeasonAnnual -> SeasonTicketType.SEASON_ANNUAL
            else -> SeasonTicketType.SEASON_CUSTOM
        }

        // Checking a box calls onSeasonTypeChanged and unchecking it calls onSeasonTicketSelected,
        // each with the mapped type.
        if (isChecked) {
            presenter.onSeasonTypeChanged(ticketType)
        } else {
            presenter.onSeasonTicketSelected(ticketType)
        }
    }
    // endregion

    private fun refreshUnconfirmedTimetables() {
        // Both the local config flag and the remote feature flag must be on; otherwise resuming
        // starts no search.
        if (configManager.isUnconfirmedTimetablesEnabled && remoteConfigProvider.isUnconfirmedTimetableEnabled()) {
            presenter.onSearchButtonClicked()
        }
    }

    /**
     * Each call sets every box from the season_ticket_types array: listed types are shown and
     * checked, others hidden and unchecked, and unknown entries are ignored.
     */
    private fun setupSeasonTypeCheckboxes() {
        var showWeekly = false
        var showAnnual = false
        var showMonthly = false

        resources.getStringArray(R.array.season_ticket_types).forEach {
            when (it) {
                "SEASON_WEEKLY" -> showWeekly = true
                "SEASON_MONTHLY" -> showMonthly = true
                "SEASON_ANNUAL" -> showAnnual = true
            }
        }

        binding.apply {
            // On the first call no listener is attached yet, so these assignments do not notify
            // the presenter; on later calls the earlier listener is still attached and any change
            // reaches onCheckedChanged.
            checkboxSeasonWeekly.isChecked = showWeekly
            checkboxSeasonMonthly.isChecked = showMonthly
            checkboxSeasonAnnual.isChecked = showAnnual

            checkboxSeasonWeekly.visibility = if (showWeekly) View.VISIBLE else GONE
            checkboxSeasonMonthly.visibility = if (showMonthly) View.VISIBLE else GONE
            checkboxSeasonAnnual.visibility = if (showAnnual) View.VISIBLE else GONE

            // The fragment is the listener for all three boxes.
            checkboxSeasonWeekly.setOnCheckedChangeListener(this@TicketSearchFragment)
            checkboxSeasonMonthly.setOnCheckedChangeListener(this@TicketSearchFragment)
            checkboxSeasonAnnual.setOnCheckedChangeListener(this@TicketSearchFragment)
        }
    }

    private fun onTicketSearchLocationSelected(searchType: String, location: FirstGroupLocation) {
        // Receives the from/to station result routed by request code 11.
        presenter.onLocationSelected(searchType, location)
    }

    private fun onViaAvoidLocationSelected(searchType: String, location: FirstGroupLocation) {
        // Receives the via/avoid result routed by request code 10.
        presenter.onOriginLocationSelected(searchType, location)
    }

    private fun onDateTimeSelected(forOutwardJourney: Boolean, calendar: Calendar, leaveAfter: Boolean) {
        // The captured flag from showTimePickerDialog decides which leg receives the date and the
        // leave-after choice.
        if (forOutwardJourney) {
            presenter.setOutwardDateValue(calendar, leaveAfter)
        } else {
            presenter.onReturnDateSelected(calendar, leaveAfter)
        }
    }

    /**
     * Open return shows only the outward row and no return date or return info.
     */
    private fun showOpenReturnLayout(outwardText: String) {
        binding.textOutwardStartDateLabel.setText(R.string.tickets_journey_outward)
        // Passes the text alone, like the other layout methods, so whether the journey check runs
        // depends on the interface's default for forGroup.
        setOutwardDateTimeText(outwardText)
        binding.containerSeasonChildTicket.visibility = GONE
        binding.containerSeasonGarvoria1617.visibility = GONE
        binding.expiryDateContainer1617.visibility = GONE
        binding.containerJcpTravelDiscountCard.visibility = GONE

        binding.viewPassengerChooser.visibility = View.VISIBLE
        binding.containerOutwardStartDate.visibility = View.VISIBLE
        binding.containerReturnDate.visibility = GONE
        binding.containerAddBraroza.visibility = View.VISIBLE
        binding.viewBrarozaList.visibility = View.VISIBLE
        binding.textReturnInfo.visibility = GONE

        binding.containerSeasonTicketTypes.visibility = GONE
        // Only for non-TOC flavours and only while promotions are enabled; the TOC promo entry is
        // controlled by setFlexibleOptions.
        binding.containerPromoCode.visibility = if (configManager.isPromoEnabled && !flavourProvider.isTocFlavour()) View.VISIBLE else GONE
    }

    /**
     * Return shows both date rows and the return info text.
     */
    private fun showReturnLayout(outwardText: String) {
        binding.textOutwardStartDateLabel.setText(R.string.tickets_journey_outward)
        setOutwardDateTimeText(outwardText)
        binding.containerSeasonChildTicket.visibility = GONE
        binding.containerSeasonGarvoria1617.visibility = GONE
        binding.expiryDateContainer1617.visibility = GONE
        binding.containerJcpTravelDiscountCard.visibility = GONE

        binding.viewPassengerChooser.visibility = View.VISIBLE
        binding.containerOutwardStartDate.visibility = View.VISIBLE
        binding.containerReturnDate.visibility = View.VISIBLE
        binding.containerAddBraroza.visibility = View.VISIBLE
        binding.viewBrarozaList.visibility = View.VISIBLE
        binding.textReturnInfo.visibility = View.VISIBLE

        binding.containerSeasonTicketTypes.visibility = GONE
        binding.containerPromoCode.visibility = if (configManager.isPromoEnabled && !flavourProvider.isTocFlavour()) View.VISIBLE else GONE
    }

    /**
     * The outward row is labelled as a start date, and passengers, railcards, the return row and
     * the promo entry are hidden. Each call installs new listeners on the three season switches,
     * replacing the previous ones.
     */
    private fun showSeasonLayout(
        outwardText: String,
        singleOpenReturnEnabled: Boolean,
        seasonIndividualPassengersEnabled: Boolean,
        leaveByEnabled: Boolean,
        returnEnabled: Boolean,
        returnLeaveByEnabled: Boolean
    ) {
        binding.textOutwardStartDateLabel.setText(R.string.tickets_journey_start_date)
        setOutwardDateTimeText(outwardText)

        // Runs on every switch to a season-like type, so the checkboxes return to the
        // config-derived state each time.
        setupSeasonTypeCheckboxes()

        binding.containerSeasonChildTicket.visibility = if (seasonIndividualPassengersEnabled) View.VISIBLE else GONE
        binding.switchSeasonChildTicket.setOnCheckedChangeListener { _, isChecked -> presenter.setSeasonEnabled(isChecked) }

        binding.containerSeasonGarvoria1617.visibility = if (leaveByEnabled) View.VISIBLE else GONE
        // The expiry row appears only while this switch is on and returnEnabled was true when the
        // layout was built; e.g. returnEnabled false keeps it hidden whatever the switch state.
        binding.switchSeasonGarvoria1617.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPromoCodeVisible(isChecked)
            binding.expiryDateContainer1617.visibility = if (isChecked && returnEnabled) View.VISIBLE else GONE
        }
        // Applies the same rule as the listener to the switch's current state, because the
        // listener fires only on later changes.
        binding.expiryDateContainer1617.visibility = if (returnEnabled) {
            if (binding.switchSeasonGarvoria1617.isChecked) View.VISIBLE else GONE
        } else {
            GONE
        }

        binding.containerJcpTravelDiscountCard.visibility = if (returnLeaveByEnabled) View.VISIBLE else GONE
        binding.switchJcpTravelDiscountCard.setOnCheckedChangeListener { _, isChecked -> presenter.setFlexibleTravel(isChecked) }

        // The season type choices never appear for the TOC flavour.
        binding.containerSeasonTicketTypes.visibility = if (singleOpenReturnEnabled && !flavourProvider.isTocFlavour()) View.VISIBLE else GONE
        binding.containerOutwardStartDate.visibility = View.VISIBLE
        binding.containerReturnDate.visibility = GONE
        binding.containerAddBraroza.visibility = GONE
        binding.viewPassengerChooser.visibility = GONE
        binding.viewBrarozaList.visibility = GONE
        binding.textReturnInfo.visibility = GONE
        binding.containerPromoCode.visibility = GONE
    }

    /**
     * Single shows passengers and railcards but neither return row.
     */
    private fun showSingleLayout(outwardText: String) {
        binding.textOutwardStartDateLabel.setText(R.string.tickets_journey_outward)
        setOutwardDateTimeText(outwardText)
        binding.containerSeasonTicketTypes.visibility = GONE
        binding.containerOutwardStartDate.visibility = View.VISIBLE
        binding.containerSeasonChildTicket.visibility = GONE
        binding.containerSeasonGarvoria1617.visibility = GONE
        binding.expiryDateContainer1617.visibility = GONE
        binding.containerJcpTravelDiscountCard.visibility = GONE

        binding.viewPassengerChooser.visibility = View.VISIBLE
        binding.containerReturnDate.visibility = GONE
        binding.textReturnInfo.visibility = GONE
        binding.containerAddBraroza.visibility = View.VISIBLE
        binding.viewBrarozaList.visibility = View.VISIBLE
        binding.containerPromoCode.visibility = if (configManager.isPromoEnabled && !flavourProvider.isTocFlavour()) View.VISIBLE else GONE
    }

    /**
     * Builds new transitions on every call: containerInner gets the defaults plus CHANGING, and
     * containerOuter the defaults. This replaces the wrapper transition from
     * setupLayoutAnimations.
     */
    private fun addLayoutAnimations() {
        Logger2.debug("ADDED Animation")
        val mainLayoutAnimation = LayoutTransition()
        mainLayoutAnimation.enableTransitionType(LayoutTransition.CHANGING)

        binding.containerInner.layoutTransition = mainLayoutAnimation
        binding.containerOuter.layoutTransition = LayoutTransition()
    }

    /**
     * Setting null turns off layout animation on both containers until addLayoutAnimations runs
     * again.
     */
    private fun removeLayoutAnimations() {
        Logger2.debug("REMOVED Animation")
        binding.containerInner.layoutTransition = null
        binding.containerOuter.layoutTransition = null
    }

    // Layout animations are dropped when switching between the season and the other ticket layouts
    private fun removeLayoutAnimationsIfNeeded(previousType: TicketType, newType: TicketType) {
        // Removal happens only across the two groups: RETURN to SEASON removes, while SEASON to
        // FLEXI and RETURN to SINGLE keep the transitions.
        when (previousType) {
            TicketType.SINGLE,
            TicketType.RETURN,
            TicketType.OPEN_RETURN -> {
                if (newType == TicketType.SEASON || newType == TicketType.FLEXI) {
                    removeLayoutAnimations()
                }
            }
            TicketType.SEASON,
            TicketType.FLEXI -> {
                if (newType == TicketType.SINGLE || newType == TicketType.RETURN || newType == TicketType.OPEN_RETURN) {
                    removeLayoutAnimations()
                }
            }
            else -> Unit
        }
    }

    /**
     * Only non-null fields are written, so the matching keys are absent from the bundle for unset
     * values.
     */
    private fun saveSearchState(bundle: Bundle, state: TicketSearchState) {
        state.viaAvoidData?.let { bundle.putParcelable("ticket_via_avoid_data", it) }
        // Stored as the enum's string and read back with TicketType.valueOf.
        state.selectedTicketType?.let { bundle.putString("ticket_ticket_type", it.toString()) }
        state.outwardTime?.let { bundle.putSerializable("ticket_outbound_time", it) }
        state.isOutwardLeaveAt?.let { bundle.putBoolean("ticket_outbound_leave_by", it) }
        state.returnTime?.let { bundle.putSerializable("ticket_return_time", it) }
        state.isReturnLeaveAt?.let { bundle.putBoolean("ticket_return_leave_by", it) }
        state.adultCount?.let { bundle.putInt("ticket_adults", it) }
        state.childCount?.let { bundle.putInt("ticket_children", it) }
        state.railcardList?.let { bundle.putParcelableArrayList("ticket_braroza", it) }
        state.promoCode?.let { bundle.putString("ticket_promo_code", it) }
    }

    private fun readSavedState(bundle: Bundle?): TicketSearchState? = if (bundle != null) {
        val viaAvoid = bundle.getParcelable<SelectViaAvoidData>("ticket_via_avoid_data")
        val ticketType = bundle.getString("ticket_ticket_type")?.let { TicketType.valueOf(it) }
        val outboundTime = bundle.getSerializable("ticket_outbound_time") as Calendar?
        val outboundLeaveBy = bundle.getBoolean("ticket_outbound_leave_by")
        val returnTime = bundle.getSerializable("ticket_return_time") as Calendar?
        val returnLeaveBy = bundle.getBoolean("ticket_return_leave_by")
        val adults = bundle.getInt("ticket_adults")
        val children = bundle.getInt("ticket_children")
        val braroza = bundle.getParcelableArrayList<Railcard>("ticket_braroza")
        val promoCode = bundle.getString("ticket_promo_code")

        // The bundle is cleared after reading, so the state is consumed once.
        TicketSearchState(viaAvoid, ticketType, outboundTime, outboundLeaveBy, returnTime, returnLeaveBy, adults, children, braroza, promoCode)
            .also { bundle.clear() }
    } else null

    private fun requestNotificationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Uses request code 0; the fragment does nothing more with the answer.
            activity?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0) }
        }
    }

    private fun hideUnavailableTicketTypes() {
        // Buttons are matched to the configured type names as plain strings; any type missing from
        // the list hides its button. This method never shows a button.
        val ticketTypes = configManager.enabledTicketTypes
        val buttonsToTicketTypes = mapOf(
                binding.typeButtons.singleButton to "SINGLE",
                binding.typeButtons.returnButton to "RETURN",
                binding.typeButtons.openReturnButton to "OPEN_RETURN",
                binding.typeButtons.seasonButton to "SEASON",
                binding.typeButtons.flexiButton to "FLEXI"
            )
        buttonsToTicketTypes.filter { !ticketTypes.contains(it.value) }
            .keys.forEach {
                it.visibility = GONE
            }
    }

    /**
     * Behaves like a radio group: exactly the tapped button is checked. A view that is none of the
     * five leaves all unchecked and falls back to SINGLE.
     */
    private fun onTicketTypeSelected(view: View) {
        binding.typeButtons.apply {
            singleButton.isChecked = singleButton == view
            returnButton.isChecked = returnButton == view
            openReturnButton.isChecked = openReturnButton == view
            seasonButton.isChecked = seasonButton == view
            flexiButton.isChecked = flexiButton == view

            val ticketType = with(binding.typeButtons) {
                when {
                    singleButton.isChecked -> TicketType.SINGLE
                    returnButton.isChecked -> TicketType.RETURN
                    openReturnButton.isChecked -> TicketType.OPEN_RETURN
                    seasonButton.isChecked -> TicketType.SEASON
                    flexiButton.isChecked -> TicketType.FLEXI
                    else -> TicketType.SINGLE
                }
            }
            Logger2.debug(ticketType.name)
            // Transitions are dropped before the presenter is told, so any layout swap it triggers
            // runs unanimated; the stored type is then updated for the next comparison.
            removeLayoutAnimationsIfNeeded(selectedTicketType, ticketType)
            selectedTicketType = ticketType

            presenter.onTicketTypeSelected(ticketType)
        }
    }

    private fun showErrorDialog(
        titleRes: Int,
        messageRes: Int,
        onDismiss: (() -> Unit)?
    ) {
        // OK runs onDismiss when one is given; otherwise it only closes.
        alertDialog = context?.showAlertDialog(
            titleRes = titleRes,
            messageRes = messageRes,
            primaryButtonTitleRes = R.string.ok,
            onPrimaryClick = { onDismiss?.invoke() }
        )
    }

    private fun showLoggedOutDialog(message: String) {
        // If any tracked dialog is showing, including an earlier logged-out dialog, no second one
        // is opened.
        alertDialog?.let {
            if (it.isShowing) return
        }

        // Cancel re-attaches the view to the presenter, and Sign in opens the account screen.
        alertDialog = context?.showAlertDialog(
            titleRes = R.string.logged_out,
            message = message,
            primaryButtonTitleRes = R.string.cancel,
            secondaryButtonTitleRes = R.string.signIn,
            onSecondaryClick = { openSignIn() },
            onPrimaryClick = { presenter.attachView(this) }
        )
    }

    companion object {

        /**
         * Puts the source under the key that onViewCreated requires, so fragments built here pass
         * that check.
         */
        fun newInstance(source: SearchSource) = TicketSearchFragment().apply {
            arguments = Bundle().apply {
                putSerializable("search_source", source)
            }
        }
    }
}

/*
 * Turns season options intents into reducer events or refund actions, using refundViewModel from
 * the base presenter alongside the reducer's state. Date, return option and gold card intents only
 * dispatch to the reducer, while Submit and ShowDatePicker act on the current state and refund
 * data. setGoldCardSelected should run before Submit, because a null flag counts as no gold card.
 * On success, showRefundData copies the reducer state into refundViewModel before navigating.
 */
package sytavan

import app.config.ResourceProvider
import app.oblavo.TicketRepository
import app.scheduling.SchedulerProvider
import app.scheduling.TimeProvider
import app.refund.RefundAnalytics
import app.refund.base.RefundBasePresenter
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.BeginRefundData
import date.DateFormatter
import java.util.Calendar
import javax.inject.Inject
import sytavan.SeasonOptionsEvent.DateUpdatedEvent
import sytavan.SeasonOptionsEvent.GoldCardReturnOptionChangedEvent
import sytavan.SeasonOptionsEvent.GoldCardToggleEvent

class SeasonOptionsPresenterImpl @Inject constructor(
    private val analytics: RefundAnalytics,
    private val reducer: SeasonOptionsReducer,
    resources: ResourceProvider,
    postSalesRepository: TicketRepository,
    schedulerProvider: SchedulerProvider
) : RefundBasePresenter<SeasonOptionsScreen>(resources, postSalesRepository, schedulerProvider, analytics),
    SeasonOptionsPresenter {

    @Inject
    lateinit var timeProvider: TimeProvider

    /**
     * Null until setGoldCardSelected runs; continueRefund treats null the same as false.
     */
    private var goldCardSelected: Boolean? = null

    private fun continueRefund() {
        analytics.trackSeasonDetailsSubmitted(
            refundViewModel.refundTicket,
            resources.getString(refundViewModel.goldCardReturnOption.text)
        )
        if (goldCardSelected == true) {
            // A new begin refund request goes out only when the date differs from the one stored
            // with the last result; getSeasonDate is null before the season starts, so two nulls
            // reuse the stored data.
            if (refundViewModel.seasonDate != getSeasonDate()) {
                requestBeginRefund(getBeginRefundRequest(getSeasonDate()))
            } else {
                // If no refund data is stored, Submit does nothing further here.
                refundViewModel.beginRefundData?.let { showRefundData(it) }
            }
        } else {
            resetRefundState()
            view?.resetSelection()
        }
    }

    private fun showDatePicker() {
        view?.let {
            // tickets must be non-empty, because first() throws otherwise.
            val minDate: Calendar =
                DateFormatter.getCalendarFromTime(refundViewModel.tickets.first().outDate)
            // The starting date is the ticket end date, capped at now by the reducer.
            it.showDatePickers(minDate, reducer.parseLastUsedDate(refundViewModel.tickets.first().endDate))
        }
    }

    private fun resetRefundState() {
        // Copies the reducer's choices into the shared view model, which the date check in
        // continueRefund later compares against.
        refundViewModel.goldCardReturnOption = reducer.stateFlow.value.goldCardReturnOption
        refundViewModel.seasonDate = getSeasonDate()
    }

    override fun attachView(view: SeasonOptionsScreen) {
        super<RefundBasePresenter>.attachView(view)
        // onStop here only tracks the screen, so each attach records a screen view.
        onStop()
    }

    override fun onStop() {
        analytics.trackSeasonDetailsScreen(refundViewModel.refundTicket)
    }

    override fun handleIntent(intent: SeasonOptionsIntent) {
        when (intent) {
            SeasonOptionsIntent.Submit -> continueRefund()
            SeasonOptionsIntent.ShowDatePicker -> showDatePicker()
            is SeasonOptionsIntent.DateChanged -> reducer.dispatch(DateUpdatedEvent(intent.lastUsedDate))
            is SeasonOptionsIntent.GoldCardReturnOptionSelected -> reducer.dispatch(
                GoldCardReturnOptionChangedEvent(
                    intent.goldCardReturnOption
                )
            )
            is SeasonOptionsIntent.IsGoldCardSelected -> reducer.dispatch(GoldCardToggleEvent(intent.isGoldCard))
        }
    }

    override fun handleBeginRefundFailure(title: String?, message: String?, reference: String?, allowRetry: Boolean) {
        view?.showRefundFailure(
            title ?: resources.getString(R.string.refunds_failure_dialog_title),
            message ?: resources.getString(R.string.refunds_failure_dialog_message),
            reference
        )
    }

    override fun showRefundData(beginRefundData: BeginRefundData) {
        // Resetting first stores the date this data belongs to, so a later Submit with the same
        // date skips a new request.
        resetRefundState()
        view?.navigateToRefundConfirmation(beginRefundData)
    }

    private fun getSeasonDate(): Calendar? {
        return if (reducer.stateFlow.value.seasonDateStarted) reducer.stateFlow.value.lastUsedDate else null
    }

    override fun setGoldCardSelected(goldCardSelected: Boolean) {
        this.goldCardSelected = goldCardSelected
    }
}

/*
 * Runs the begin-refund step for refund screens: a subclass builds a request with
 * getBeginRefundRequest, sends it through requestBeginRefund, and gets either showRefundData or
 * handleBeginRefundFailure back. The repository call runs on the io scheduler and its result is
 * handled on the ui scheduler, with the view's loading flag set on subscribe and cleared after
 * each outcome. Failure paths store error data in refundViewModel before analytics reads it back,
 * so refundViewModel must be injected before any of these methods run.
 */
package app.refund.base

import app.config.ResourceProvider
import app.mvp.BasePresenter
import app.oblavo.TicketRepository
import app.refund.RefundAnalytics
import refunds.RefundViewModel
import app.refunds.model.BeginRefundRequest
import app.refunds.model.BeginRefundResponse
import app.scheduling.SchedulerProvider
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.net.models.UserFriendlyException
import date.DateFormatter
import java.util.Calendar
import javax.inject.Inject

abstract class RefundBasePresenter<View : RefundView>(
    protected val resources: ResourceProvider,
    protected val postSalesRepository: TicketRepository,
    protected val schedulerProvider: SchedulerProvider,
    private val analytics: RefundAnalytics
) : BasePresenter<View>() {

    /**
     * Shared state for all paths here; being lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var refundViewModel: RefundViewModel

    //region Refund View
    abstract fun showRefundData(refundData: BeginRefundData)

    abstract fun handleBeginRefundFailure(
        title: String? = null,
        message: String? = null,
        errorCode: String? = null,
        showTryAgain: Boolean = false
    )

    //endregion Refund View

    protected fun requestBeginRefund(requestBody: BeginRefundRequest) {
        // The subscription is kept in the presenter's disposables rather than dropped.
        disposables.add(
            postSalesRepository.getFares(requestBody)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    view?.setLoading(true)
                }
                .subscribe({ result ->
                    if (result.isSuccessful) {
                        // A successful result with null data is treated as an error and goes to
                        // handleErrorResult.
                        result.data?.let {
                            // Stored before showRefundData so the subclass and later requests see
                            // the fetched data.
                            refundViewModel.refundData = it
                            showRefundData(it)
                        } ?: handleErrorResult(result)
                    } else if (result.isErrorGraceful) {
                        handleErrorResult(result)
                    } else {
                        // Non-graceful errors show the generic failure, then record and track the
                        // error.
                        handleBeginRefundFailure()
                        handleRefundFailure(result)
                    }
                    // Reached after every branch of the success callback, so loading always ends.
                    view?.setLoading(false)
                }, { e ->
                    if (e is UserFriendlyException) {
                        // Only the first error's user-friendly part is used; if errors is null or
                        // empty or it has none, the generic failure is shown.
                        e.errors?.firstOrNull()?.userFriendlyError?.let {
                            handleBeginRefundFailure(it.title, it.detail, it.code)
                            // Set before tracking because trackBeginRefundFailed reads the error
                            // data back from refundViewModel.
                            refundViewModel.setErrorData(RefundAnalytics.ErrorData(it.code, it.detail))
                            analytics.trackBeginRefundFailed(refundViewModel.refundItem, refundViewModel.getErrorData())
                        } ?: handleBeginRefundFailure()
                    } else {
                        handleBeginRefundFailure()
                    }
                    view?.setLoading(false)
                })
        )
    }

    /**
     * The code is the numeric status as text; the message prefers the first user-friendly detail,
     * then the first error's description, and may end up null.
     */
    private fun reportErrorStatus(result: BeginRefundResponse) {
        val errorCode = result.statusCode.toString()
        val errorMessage =
            result.userFriendlyErrors?.firstOrNull()?.detail ?: result.errors.firstOrNull()?.errorDesc

        refundViewModel.setErrorData(RefundAnalytics.ErrorData(errorCode, errorMessage))
    }

    private fun handleRefundFailure(result: BeginRefundResponse) {
        reportErrorStatus(result)
        // Must follow reportErrorStatus, since it reads the error data just stored.
        analytics.trackBeginRefundFailed(refundViewModel.refundItem, refundViewModel.getErrorData())
    }

    /**
     * Records and tracks the error first, then shows exactly one failure: the first user-friendly
     * error, else the first plain error, else the generic one.
     */
    open fun handleErrorResult(result: BeginRefundResponse) {
        handleRefundFailure(result)

        var handled = false

        // TODO think about what should happen if different error list elements have different statuses
        result.userFriendlyErrors?.firstOrNull()?.let {
            handled = true
            handleBeginRefundFailure(it.title, it.detail, it.code)
        }

        if (!handled) {
            result.errors.firstOrNull()?.let {
                handled = true
                // No title here; the code is the enum constant's name, or null.
                handleBeginRefundFailure(message = it.errorDesc, errorCode = it.errorCode?.name)
            }
        }

        if (!handled) {
            handleBeginRefundFailure()
        }
    }

    fun getBeginRefundRequest(newRefundDate: Calendar? = null): BeginRefundRequest {
        val bookingReference = refundViewModel.bookingReference
        // Trip id and the allTickets flag come from the first item only; an empty list gives a
        // null trip id and false.
        val tripId = refundViewModel.refundItems.firstOrNull()?.tripId
        val allTickets = refundViewModel.refundItems.firstOrNull()?.allTickets ?: false

        // With items A selected, B unselected and C selected with allTickets, the list is just A's
        // ticket id.
        val ticketList =
            refundViewModel.refundItems.filter { it.isSelected && !it.allTickets }.map { it.ticketId }
        // Calendar return object has precedent over default refund object
        val date = newRefundDate ?: refundViewModel.refundDate
        // No date from either source leaves ticketLastUsedDate null.
        val ticketLastUsedDate = date?.let { DateFormatter.format(it.time, DateFormatter.DEFAULT_PATTERN) }

        return BeginRefundRequest(
            bookingReference = bookingReference,
            tripId = tripId,
            ticketList = ticketList,
            ticketLastUsedDate = ticketLastUsedDate,
            allTickets = allTickets
        )
    }
}

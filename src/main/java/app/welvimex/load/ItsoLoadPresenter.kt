/*
 * Loads a ticket onto an ITSO smartcard after the card has been read. The fragment hands over a
 * direct or unified ticket, and the base presenter reports each read through onSmartcardRead. A
 * matching read starts the pending requests on the transaction controller, whose callback either
 * uploads the loaded ticket through the wallet repository or reports an error to the view.
 * readState guards this flow: reads are ignored while loading or done, and the ticket can only
 * change while reading or after an error.
 */
package app.welvimex.load

import base.SmartcardReadPresenter as BasePresenter
import com.ixmeto.rtd.enabler.CardType
import com.ixmeto.rtd.enabler.IITSOFramework
import com.ixmeto.rtd.enabler.ITransactionController
import com.ixmeto.rtd.enabler.callback.ITransactionControllerCallback
import com.ixmeto.rtd.enabler.types.Outcome
import com.ixmeto.rtd.enabler.types.response.ResponseMessage
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.LoadedDirectFulfilmentTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import app.config.FlavourProvider
import app.analytics.Logger2 as CrashReporter
import app.scheduling.SchedulerProvider
import result.ApiResult
import smartcard.TransactionException
import wallet.WalletTicketRepository
import javax.inject.Inject

class ItsoLoadPresenter @Inject constructor(
        private val schedulers: SchedulerProvider,
        private val mNetworkManager: WalletTicketRepository,
        private val flavourProvider: FlavourProvider,
        private val mTransactionController: ITransactionController,
        mITSOFramework: IITSOFramework,
        crashReporter: CrashReporter
) : BasePresenter<ItsoLoadView>(mITSOFramework, crashReporter) {

    private var directTicket: DirectFulfillmentTicket? = null
    private var unifiedTicket: UnifiedTicket? = null
    /**
     * Starts at READING and moves to LOADING when a matching card is read. It then ends at DONE
     * after a confirmed upload, or at ERROR on any failure.
     */
    var readState = ReadState.READING

    private val transactionCallback = object : ITransactionControllerCallback {
        override fun onComplete(outcome: Outcome?) {
            timber.log.Timber.d("onComplete: $outcome")
            // A null outcome falls to the else branch, where only the logging runs because there
            // is no code name.
            when(outcome?.code) {
                // Both success codes are handled alike: the booking and smartcard references are
                // uploaded, and the upload result decides between success and failure.
                Outcome.Code.SUCCESS, Outcome.Code.SUCCESS_REQUESTS_PENDING -> {
                    sendLoadedTicket(
                            LoadedDirectFulfilmentTicket(bookingReference, smartcardReference)
                    )
                }
                // A missing card gets its own view call instead of an error code.
                Outcome.Code.ERROR_CM_NOT_PRESENT -> {
                    readState = ReadState.ERROR
                    view?.showCardNotPresent()
                }
                else -> {
                    outcome?.code?.name?.let { onErrorCode(it) }
                    logTransactionError(outcome)

                    timber.log.Timber.i("transactionCallback : onComplete error Outcome.code= ${outcome?.code}")
                }
            }
        }
        override fun onCardDetected() {
            timber.log.Timber.i("transactionCallback : onCardDetected")
        }
        override fun onRequestAccepted(message: String?) {
            timber.log.Timber.i("transactionCallback : onRequestAccepted")
        }

        override fun onQueryComplete(reply: ResponseMessage?) {
            timber.log.Timber.i("transactionCallback : onQueryComplete")
        }

        // Each retry also shows its code to the view, sets ERROR and is logged.
        override fun onErrorRetrying(outcome: Outcome?) {
            timber.log.Timber.i("transactionCallback : onErrorRetrying")
            outcome?.code?.name?.let { onErrorCode(it) }
            logTransactionError(outcome)
        }
    }

    /**
     * Debug builds, and tickets with a null or empty smartcard reference, use the overload that
     * takes only the card number. Otherwise the reference is passed as well.
     */
    private fun loadTicket() {
        timber.log.Timber.i("loadTicket")
        if (flavourProvider.isDebugBuild() || smartcardReference == null || smartcardReference?.isEmpty() == true) {
            mTransactionController.performPendingRequests(
                smartcardNumber,
                CardType.ITSO,
                transactionCallback
            )
        } else {
            mTransactionController.performPendingRequests(
                smartcardReference, smartcardNumber, CardType.ITSO,
                transactionCallback
            )
        }
    }

    /**
     * The upload runs on the io scheduler and its result is handled on the main thread, with the
     * subscription kept in disposables. Only an isOrderStatus of true counts as success; false, a
     * null result or an error all end in failure.
     */
    private fun sendLoadedTicket(loadedTicket: LoadedDirectFulfilmentTicket) {
        disposables.add(mNetworkManager.uploadTicket(loadedTicket)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ ticketWalletResultInfo ->
                    if (ticketWalletResultInfo?.isOrderStatus == true) {
                        onLoadSuccess()
                    } else {
                        onLoadFailure()
                    }
                }, {
                    onLoadFailure()
                }))
    }

    /**
     * Puts the ticket identifiers and the outcome code and state into one exception and sends it
     * to the crash reporter.
     */
    private fun logTransactionError(outcome: Outcome?) {
        crashReporter.logError(TransactionException("ITransactionControllerCallback onErrorRetrying, " +
                "OrderId= $orderId" +
                "BookingReference= $bookingReference" +
                "SmartcardReference= $smartcardReference" +
                "SmartcardNumber= $smartcardNumber" +
                "Outcome.code= ${outcome?.code}, ${outcome?.code?.name}" +
                " - Outcome.State= ${outcome?.state}, ${outcome?.state?.name} "))
    }

    private fun onLoadFailure() {
        view?.showLoadFailure()
        readState = ReadState.ERROR
    }

    private fun onErrorCode(errorCode: String) {
        view?.showErrorCode(errorCode)
        readState = ReadState.ERROR
    }

    private fun onLoadSuccess() {
        view?.showLoadSuccess()
        readState = ReadState.DONE
    }

    /**
     * Each identifier prefers the direct ticket and falls back to the unified ticket or its
     * delivery details, so it stays null when neither ticket is set.
     */
    private val orderId: String?
        get() {
            return directTicket?.orderId ?: unifiedTicket?.orderId
        }

    private val bookingReference: String?
        get() {
            return directTicket?.bookingReference ?: unifiedTicket?.delivery?.collectionRef
        }

    private val smartcardNumber: String?
        get() {
            return directTicket?.smartcardNumber ?: unifiedTicket?.delivery?.itsoCardNumber
        }


    private val smartcardReference: String?
        get() {
            return directTicket?.smartcardReference ?: unifiedTicket?.delivery?.itsoFulfilmentRef
        }

    /**
     * Null results are ignored, and so is any read that arrives while a load is running or
     * finished, so a repeated read cannot start a second load. A read in the ERROR state may start
     * a new attempt.
     */
    override fun onSmartcardRead(result: ApiResult?) {
        result ?: return

        if (readState == ReadState.LOADING || readState == ReadState.DONE) {
            return
        }

        timber.log.Timber.i("onITSOSmartcardRead result $result")

        if (isSmartcardValid(result)) {
            readState = ReadState.LOADING
            loadTicket()
        } else {
            timber.log.Timber.i("smartcardRead result with error, close bottom sheet")
            readState = ReadState.ERROR
            view?.closeBottomSheet()
            view?.showReadError(result)
        }
    }

    /**
     * A read counts only when it succeeded, carries no exception, and reports a card number equal
     * to the ticket's. Example: a read of card A against a ticket for card B returns false, and so
     * does any read while no ticket is set.
     */
    fun isSmartcardValid(result: ApiResult): Boolean {
        return result.isSuccess
                // exception is not null -> error
                && result.data?.exception == null
                // no smartcard found -> error
                && result.data?.smartcardNumber != null
                // error if smartcard doesn't match the ticket's smartcard
                && result.data?.smartcardNumber == smartcardNumber
    }

    /**
     * Ignored during LOADING and DONE, so the ticket behind a running or finished load cannot be
     * swapped.
     */
    fun setDirectTicket(ticket: DirectFulfillmentTicket?) {
        if(readState == ReadState.READING || readState == ReadState.ERROR) {
            directTicket = ticket
        }
    }

    fun setUnifiedTicket(ticket: UnifiedTicket?) {
        if(readState == ReadState.READING || readState == ReadState.ERROR) {
            unifiedTicket = ticket
        }
    }

    enum class ReadState {
        READING,
        LOADING,
        ERROR,
        DONE
    }
}

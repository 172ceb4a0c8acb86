/*
 * Runs each ticket delivery request on the RxJava io scheduler and hands the result to
 * TicketDeliveryView on the Android main thread. Every public method first disposes the one shared
 * subscription and then stores its own, so a newer call stops an older request's callbacks. The
 * error handlers treat an HTTP 400 separately from other failures. checkUserLoggedOn chains into
 * loadSmartcard when the customer is logged on.
 */
package app.obnovio

import api.ApiService
import com.selridex.app.model.backend.ErrorData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsRequest
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import com.google.gson.Gson
import app.ui.util.AppLogger as DeliveryOptions
import okhttp3.ResponseBody
import retrofit2.HttpException
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import elviria.TicketDeliveryView
import javax.inject.Inject

class TicketDeliveryPresenterImpl @Inject constructor(
    private val mController: TicketDeliveryView,
    private val mNetworkManager: ApiService
) : TicketDeliveryPresenter {

    /**
     * The one request in flight, shared by all public methods; each call replaces it.
     */
    private var subscription: Disposable? = null

    override fun selectDeliveryOption(
        position: Int,
        deliveryOption: DeliveryOptions.DeliveryOption,
        selectedIndex: Int
    ) {
        // Same effect as disposeSubscription, used by the other methods.
        subscription?.dispose()

        // The customer is fetched here only to decide whether the option is enabled. The option is
        // enabled only when isUserLoggedOn is exactly true, so null data or a null flag disables
        // it.
        subscription = mNetworkManager.fetchCustomer()
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val isUserLoggedIn = response.data?.isUserLoggedOn == true
                    mController.setDeliveryOptionEnabled(isUserLoggedIn, position, deliveryOption, selectedIndex)
                },
                { e ->
                    handleOptionError(e, position, deliveryOption, selectedIndex)
                }
            )
    }

    override fun loadSmartcard() {
        disposeSubscription(subscription)
        subscription = mNetworkManager.fetchSmartcard()
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> mController.showSmartcardResult(result) },
                { e ->
                    if (e is UserFriendlyException) {
                        // Only a UserFriendlyException shows an error, but every failure ends in
                        // the empty state.
                        mController.showError(e)
                    }
                    mController.showEmptyState()
                }
            )
    }

    override fun loadDeliveryOptions() {
        disposeSubscription(subscription)
        // An HTTP 400 goes to showOptionsError; any other failure goes to showError.
        subscription = mNetworkManager.fetchDeliveryOptions()
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> mController.showDeliveryOptions(data!!) },
                { e -> handleDeliveryError(e) }
            )
    }

    override fun submitDeliveryOptions(data: TicketDeliveryOptionsRequest?) {
        disposeSubscription(subscription)
        // Requires non-null data: the !! throws here, after the line above has already disposed
        // the previous request.
        subscription = mNetworkManager.submitDeliveryOptions(data!!)
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> mController.showDeliveryResponse(response!!) },
                { e -> handleSubmitError(e) }
            )
    }

    override fun checkUserLoggedOn() {
        disposeSubscription(subscription)
        subscription = mNetworkManager.fetchCustomer()
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.data?.isUserLoggedOn == true) {
                    // loadSmartcard disposes this finished subscription and stores its own in its
                    // place.
                    loadSmartcard()
                } else {
                    mController.showEmptyState()
                }
            }, { e ->
                if (e is UserFriendlyException) {
                    mController.showError(e)
                }
                mController.showEmptyState()
            })
    }

    /**
     * Disposes only; the field keeps its old reference until the caller assigns a new one.
     */
    private fun disposeSubscription(disposable: Disposable?) {
        disposable?.dispose()
    }

    // Returns the detail of the first error in the body, or null if there is none
    private fun parseErrorMessage(error: ResponseBody?, e: Throwable): String? {
        return try {
            // A null body makes error!! throw, and the catch turns that into showError(e) and
            // null, the same as malformed JSON.
            val json = Gson().fromJson(error!!.string(), ErrorData::class.java)
            // An empty or missing errors list also gives null, after showError(e).
            if (json?.errors != null && json.errors.size > 0) json.errors[0].detail else {
                mController.showError(e)
                null
            }
        } catch (ex: Exception) {
            mController.showError(e)
            null
        }
    }

    private fun handleOptionError(
        e: Throwable,
        position: Int,
        deliveryOption: DeliveryOptions.DeliveryOption,
        selectedIndex: Int
    ) {
        if (e is HttpException && e.code() == 400) {
            // Passes the same position, option and index back to the view; any other failure goes
            // to showSmartcardError.
            mController.showDeliveryRetryError(e, position, deliveryOption, selectedIndex)
        } else {
            mController.showSmartcardError(e)
        }
    }

    private fun handleDeliveryError(e: Throwable) {
        if (e is HttpException && e.code() == 400) {
            mController.showOptionsError(e)
        } else {
            mController.showError(e)
        }
    }

    private fun handleSubmitError(e: Throwable) {
        if (e is HttpException && e.code() == 400) {
            // Example: a 400 whose body carries errors[0].detail shows that detail through
            // showMessage, while a 500 goes straight to showError.
            val error = parseErrorMessage(e.response()?.errorBody(), e)
            // A 400 with no detail shows nothing here, unless parseErrorMessage already ran
            // showError.
            if (error != null) {
                mController.showMessage(error)
            }
        } else {
            mController.showError(e)
        }
    }
}

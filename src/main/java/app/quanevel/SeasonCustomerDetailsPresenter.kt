/*
 * Loads and submits season customer details through the API and reports the outcome to the
 * CustomerView. Both requests run on the IO scheduler, deliver results on the main thread, and
 * share a single disposable. Successes go straight to the view, and failures pass through
 * handleError, which turns the exception into a message.
 */
package app.quanevel

import api.ApiService
import app.evrator.CustomerView
import com.selridex.app.model.backend.ErrorData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostCustomerDetailResponseData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostSeasonCustomerDetailsRequest
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.CustomerDetailData
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SeasonCustomerDetailsPresenter(
    private val controller: CustomerView,
    private val networkManager: ApiService
): SeasonCustomerDetailsView {
    /**
     * Both fetch and post use this handle, so starting either request cancels the other if it is
     * still pending.
     */
    private var disposable: Disposable? = null

    override fun fetchCustomerDetails() {
        // Disposing before subscribing again stops an earlier response from reaching the view
        // after a newer request has started.
        disposeSubscription(disposable)
        disposable = networkManager.fetchSeasonCustomerDetails()
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onCustomerDetailsLoaded, ::onCustomerDetailsError)
    }

    override fun postCustomerDetails(postSeasonCustomerDetailsRequest: PostSeasonCustomerDetailsRequest) {
        disposeSubscription(disposable)
        disposable = networkManager.postSeasonCustomerDetails(postSeasonCustomerDetailsRequest)
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onPostResponse, ::onPostError)
    }

    /**
     * showToast is true for fetch failures and false for post failures. The returned message is
     * the server's first error detail for HTTP failures, a fixed label for timeout, IO or
     * user-friendly errors, and null otherwise.
     */
    private fun handleError(showToast: Boolean, throwable: Throwable): String? {
        // The cases are checked in order, so SocketTimeoutException must come before its parent
        // IOException to get "Timeout".
        var errorMessage = when (throwable) {
            is HttpException -> parseErrorMessage(throwable.response()?.errorBody(), throwable)
            is SocketTimeoutException -> { controller.onError(throwable); "Timeout" }
            is IOException -> { controller.onError(throwable); "Network Error" }
            is UserFriendlyException -> { controller.onError(throwable); "Technical Error" }
            else -> null
        }
        if (errorMessage == null && showToast) controller.showToast(errorMessage) else controller.showMessage(errorMessage)
        return errorMessage
    }

    /**
     * A JSON syntax error in the body reports the original throwable to the view and returns null.
     * An empty or missing errors array also returns null.
     */
    private fun parseErrorMessage(body: ResponseBody?, throwable: Throwable): String? {
        return try {
            // string() reads the error body, so the body can be parsed only once.
            val gson = Gson().fromJson(body?.string(), ErrorData::class.java)
            if (gson?.errors != null && gson.errors.isNotEmpty()) {
                gson.errors[0].detail
            } else null
        } catch (exception: JsonSyntaxException) {
            controller.onError(throwable)
            null
        }
    }

    private fun onCustomerDetailsLoaded(customerDetailsModel: CustomerDetailData) {
        controller.showCustomerDetails(customerDetailsModel)
    }

    private fun onCustomerDetailsError(throwable: Throwable) {
        handleError(true, throwable)
    }

    private fun onPostResponse(postCustomerDetailResponseData: PostCustomerDetailResponseData) {
        controller.onDetailsPosted(postCustomerDetailResponseData)
    }

    private fun onPostError(throwable: Throwable) {
        handleError(false, throwable)
    }

    private fun disposeSubscription(subscription: Disposable?) {
        subscription?.dispose()
    }
}

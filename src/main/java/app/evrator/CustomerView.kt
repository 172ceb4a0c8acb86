/*
 * Declares the callbacks a customer-details screen implements: showing fetched details, which may
 * be null, reacting to a posted-details response, showing messages, toasts and errors, hiding
 * progress, and sending a season customer details request.
 */
package app.evrator

import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostCustomerDetailResponseData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostSeasonCustomerDetailsRequest
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.CustomerDetailData

interface CustomerView {
    fun showCustomerDetails(customerDetailData: CustomerDetailData?)
    fun onDetailsPosted(postSeasonCustomerDetailsData: PostCustomerDetailResponseData)
    fun showMessage(message:String?)
    fun onError(error: Throwable)
    fun hideProgress()
    fun showToast(message: String?)
    fun postCustomerDetails(request: PostSeasonCustomerDetailsRequest)
}

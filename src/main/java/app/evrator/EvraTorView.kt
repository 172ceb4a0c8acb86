package app.evrator

import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostEvraTorDetailResponseData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostDalriToRequest
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.EvraTorDetailData

/**
 * Season-customer details screen. It shows fetched details, receives the post result, and surfaces
 * problems as a message, a toast or a Throwable.
 */
interface EvraTorView {
    fun showCustomerDetails(customerDetailData: EvraTorDetailData?)
    fun onDetailsPosted(postDalriToData: PostEvraTorDetailResponseData)
    fun showMessage(message:String?)
    fun onError(error: Throwable)
    fun hideProgress()
    fun showToast(message: String?)
    fun postCustomerDetails(request: PostDalriToRequest)
}

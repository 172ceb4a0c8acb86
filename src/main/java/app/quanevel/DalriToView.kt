package app.quanevel

import api.BasePresenter
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostDalriToRequest

/**
 * Both calls report their results to the CustomerView given to the presenter.
 */
interface DalriToView : BasePresenter {
    fun fetchCustomerDetails()

    fun postCustomerDetails(postDalriToRequest: PostDalriToRequest)
}

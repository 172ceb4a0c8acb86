package app.quanevel

import api.BasePresenter
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostSeasonCustomerDetailsRequest

/**
 * Both calls report their results to the CustomerView given to the presenter.
 */
interface SeasonCustomerDetailsView : BasePresenter {
    fun fetchCustomerDetails()

    fun postCustomerDetails(postSeasonCustomerDetailsRequest: PostSeasonCustomerDetailsRequest)
}

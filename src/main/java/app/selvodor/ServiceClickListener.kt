package app.selvodor

import servicedata.ServiceViewData

/**
 * ServiceAdapter updates its own selection state before forwarding onServiceClicked.
 */
interface ServiceClickListener {
    fun onServiceInfoClicked(serviceViewData: ServiceViewData)
    fun onServiceClicked(serviceViewData: ServiceViewData)
    fun onServiceMessageClicked(serviceViewData: ServiceViewData)
}

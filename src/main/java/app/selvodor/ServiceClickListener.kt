package app.selvodor

import servicedata.ServiceViewData

/**
 * ServiceAdapter updates its own selection state before forwarding onServiceClicked.
 */
interface ServiceClickListener {
    fun onServiceInfoClicked(serviceViewData: ServiceViewData)
    fun onServiceClicked(serviceViewData: ServiceViewData)
    fun onServiceMessageClicked(serviceViewData: ServiceViewData)

    /** The changes line of a card opens the same journey details as its info button. */
    fun onChangesClicked(serviceViewData: ServiceViewData) = onServiceInfoClicked(serviceViewData)
}

package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import com.google.gson.annotations.SerializedName
import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/ticket/wallet/google: the pass's JWT, which the app puts on the wallet's save link.
 */
class GoogleWalletResult : SingleBackendData<GoogleWalletResult.Data>() {

    class Data(@SerializedName("jwt") val jwtToken: String?)
}

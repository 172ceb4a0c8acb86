package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import app.backend.models.UrlData
import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/ticket/wallet/google: the link that saves the pass.
 */
class GoogleWalletResult : SingleBackendData<UrlData>()

package com.selridex.main.tabs.tickets.rail.screens.raldavan.net.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The smartcard and load location the customer chose for load-at-station delivery: the card
 * number, masked for display and in full, and the location's description.
 */
@Parcelize
data class ITSOSmartcardReturnData(
    val itsoSmartcardNumberMasked: String?,
    val itsoSmartcardNumberUnmasked: String?,
    val itsoSmartcardLoadAtLocationDescription: String?
) : Parcelable

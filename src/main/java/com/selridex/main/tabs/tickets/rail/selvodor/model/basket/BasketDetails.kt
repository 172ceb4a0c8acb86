package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One entry of a basket: its trip and journey, the passenger groups searched for, the cost
 * before discounts (pence) and the add-ons offered with it.
 */
@Parcelize
data class BasketDetails(
    @SerializedName("trip") val trip: Trip? = null,
    @SerializedName("journey") val journey: Journey? = null,
    @SerializedName("search-passenger-groups") val searchPassengerGroups: ArrayList<SearchPassengerGroup>? = null,
    @SerializedName("undiscounted-cost-in-pence") val undiscountedCost: Int? = null,
    @SerializedName("optional-items") val basketOptionalItemList: List<BasketOptionalItem>? = null,
    @SerializedName("is-return") val isReturn: Boolean = false
) : Parcelable

/** A group of passengers searched for: adults, children and railcard holders. */
@Parcelize
data class SearchPassengerGroup(
    @SerializedName("adults") val numberOfAdults: Int = 0,
    @SerializedName("children") val numberOfChildren: Int = 0,
    @SerializedName("railcards") val numberOfRailcards: Int = 0
) : Parcelable

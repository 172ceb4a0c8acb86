package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** What a seat reservation made: whether it was made and the seats it holds. */
@Parcelize
data class MakeReservationInfo(
    @SerializedName("reservation-made") val reservationMade: Boolean = false,
    @SerializedName("coach") val coach: String? = null,
    @SerializedName("seats") val seats: List<String>? = null,
    // "Y"/"N" outcome flags, read by UiHelper.getReservationFailureMessage; never null.
    @SerializedName("success-status") val successStatus: String = "",
    @SerializedName("nrs-not-available") val nrsNotAvailable: String = "",
    @SerializedName("seat-not-available") val seatNotAvailable: String = "",
    @SerializedName("sleeper-not-available") val sleeperNotAvailable: String = "",
    @SerializedName("price-promise-reservation-failed") val pricePromiseReservationFailed: String = "",
    @SerializedName("bicycle-reservation-not-available") val bicycleReservationNotAvailable: String = "",
    @SerializedName("default-reservation-not-attempted") val defaultReservationNotAttempted: String = "",
    @SerializedName("seating-preferences-not-met") val seatingPreferencesNotMet: String = "",
    @SerializedName("store-order-failed") val storeOrderFailed: String = "",
    @SerializedName("cancel-seat-reservation-failed") val cancelSeatReservationFailed: String = "",
    @SerializedName("amend-reservation-failed") val amendReservationFailed: String = "",
    @SerializedName("make-reservation-failed") val makeReservationFailed: String = "",
    @SerializedName("return-before-outward") val returnBeforeOutward: String = ""
) : Parcelable

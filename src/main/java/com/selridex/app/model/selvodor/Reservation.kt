package com.selridex.app.model.selvodor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** A seat held on one leg: its coach and seat. */
@Parcelize
data class Reservation(
    @SerializedName("coach") val coach: String,
    @SerializedName("seat") val seat: String
) : Parcelable

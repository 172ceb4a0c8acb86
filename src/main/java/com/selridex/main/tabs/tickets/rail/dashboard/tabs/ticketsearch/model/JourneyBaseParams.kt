/*
 * Holds the shared fields of a ticket search request. Gson maps each one to a hyphenated JSON key
 * that can differ from the property name, as seasonTypes does with "solne-van". Every property is
 * open and mutable, so subclasses may override them and screens may edit a search in place.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model

import android.os.Parcelable
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups
import com.google.gson.annotations.SerializedName

/**
 * The body of a ticket search: what train/ticket/search reads. Subclasses carry what the screens
 * need beside it and write the parcel.
 */
abstract class JourneyBaseParams(
    @SerializedName("journey-type") open var journeyType: String?,
    @SerializedName("origin-nlc") open var originNlc: String?,
    @SerializedName("destination-nlc") open var destinationNlc: String?,
    @SerializedName("outward-time") open var outwardTime: String?,
    @SerializedName("outward-time-type") open var outwardTimeType: String?,
    @SerializedName("return-time") open var returnTime: String?,
    @SerializedName("return-time-type") open var returnTimeType: String?,
    @SerializedName("promo-code") open var promoCode: String?,
    @SerializedName("garvoria-passenger-groups") open var garvoriaPassengerGroups: Array<RailcardPassengerGroups>?,
    @SerializedName("solne-van") open var seasonTypes: SeasonTypes?,
    @SerializedName("via-nlc") open var viaNlc: String?,
    @SerializedName("avoid-nlc") open var avoidNlc: String?
) : Parcelable {

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}

/*
 * Carries a rail journey search's parameters between Android components by flattening them into a
 * Parcel and rebuilding them. The constructor forwards the shared route, time, promo, railcard,
 * season and via/avoid values to JourneyBaseParams and keeps names, passenger counts, smartcards,
 * CRS codes and change flags itself. writeToParcel and Creator.createFromParcel form one contract:
 * each value is written and read in the same fixed order, and the reader passes them positionally
 * into the constructor, so both lists must change together.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDateTime as ChangeJourneyIntent

import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups

import com.google.gson.annotations.SerializedName as JsonKey

class JourneyParams @JvmOverloads constructor(
    override var journeyType: String?,
    override var originNlc: String?,
    @field:JsonKey("originName") var originName: String?,
    override var destinationNlc: String?,
    @field:JsonKey("destinationName") var destinationName: String?,
    override var outwardTime: String?,
    override var outwardTimeType: String?,
    override var returnTime: String?,
    override var returnTimeType: String?,
    @field:JsonKey("adults") var adults: Int,
    @field:JsonKey("children") var children: Int,
    @field:JsonKey("braroza") var braroza: String?,
    override var promoCode: String?,
    override var garvoriaPassengerGroups: Array<RailcardPassengerGroups>?,
    override var seasonTypes: SeasonTypes?,
    var smartcards: List<String>,
    var createdAt: ChangeJourneyIntent,
    override var avoidNlc: String? = null,
    var avoidCrs: String? = null,
    override var viaNlc: String? = null,
    var viaCrs: String? = null,
    var originalOutwardFareClass: FareClassType? = null,
    var originalReturnFareClass: FareClassType? = null,
    var isChangeOutwardJourneySelected: Boolean = false,
    var isChangeReturnJourneySelected: Boolean = false,
    var isReturnOfReturnOfTwoSingles: Boolean = false,
    val originCrs: String? = null,
    val destinationCrs: String? = null
) :
    JourneyBaseParams(
        journeyType,
        originNlc,
        destinationNlc,
        outwardTime,
        outwardTimeType,
        returnTime,
        returnTimeType,
        promoCode,
        garvoriaPassengerGroups,
        seasonTypes,
        viaNlc,
        avoidNlc
    ) {
    // Nullable values are preceded by a marker: 0 for null, 1 for present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(journeyType)
        dest.writeString(originNlc)
        dest.writeString(originName)
        dest.writeString(destinationNlc)
        dest.writeString(destinationName)
        dest.writeString(outwardTime)
        dest.writeString(outwardTimeType)
        dest.writeString(returnTime)
        dest.writeString(returnTimeType)
        dest.writeInt(adults)
        dest.writeInt(children)
        dest.writeString(braroza)
        dest.writeString(promoCode)
        // Railcard groups are written as marker, count, then each group's own parcel form; two
        // groups give 1, 2, group, group, and the reader sizes its array from that count.
        if (garvoriaPassengerGroups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(garvoriaPassengerGroups!!.size)
            for (i in garvoriaPassengerGroups!!.indices) {
                garvoriaPassengerGroups!![i].writeToParcel(dest, flags)
            }
        }
        if (seasonTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // SeasonTypes parcels itself after the marker and is read back through
            // SeasonTypes.CREATOR.
            seasonTypes?.writeToParcel(dest, flags)
        }
        // The reader turns a missing list into an empty one, so smartcards is never null after a
        // round trip.
        dest.writeStringList(smartcards)
        // LocalDateTime travels as a Serializable and is cast back to LocalDateTime on read.
        dest.writeSerializable(createdAt)
        dest.writeString(avoidNlc)
        dest.writeString(avoidCrs)
        dest.writeString(viaNlc)
        dest.writeString(viaCrs)
        if (originalOutwardFareClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Fare classes travel by enum name and return through valueOf, which throws if the
            // name no longer exists in FareClassType.
            dest.writeString(originalOutwardFareClass!!.name)
        }
        if (originalReturnFareClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(originalReturnFareClass!!.name)
        }
        // Flags are stored as 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(if (isChangeOutwardJourneySelected) 1 else 0)
        dest.writeInt(if (isChangeReturnJourneySelected) 1 else 0)
        dest.writeInt(if (isReturnOfReturnOfTwoSingles) 1 else 0)
        // These are the last values written, so new fields must be appended here and read at the
        // same position at the end of createFromParcel.
        dest.writeString(originCrs)
        dest.writeString(destinationCrs)
    }

    class Creator : Parcelable.Creator<JourneyParams> {
        override fun createFromParcel(`in`: Parcel): JourneyParams {
            // Reads occur in argument order, which mirrors writeToParcel exactly; one read out of
            // place shifts every later value into the wrong field.
            return JourneyParams(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) {
                    null
                } else {
                    // The array size is read first, then the initializer reads one group per index
                    // in order.
                    Array(`in`.readInt()) {
                        RailcardPassengerGroups.CREATOR.createFromParcel(`in`)
                    }
                },
                if (`in`.readInt() == 0)
                    null
                else SeasonTypes.CREATOR.createFromParcel(`in`),
                `in`.createStringArrayList().orEmpty(),
                `in`.readSerializable() as ChangeJourneyIntent,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else FareClassType.valueOf(`in`.readString()!!),
                if (`in`.readInt() == 0) null else FareClassType.valueOf(`in`.readString()!!),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readString()
            )
        }

        /**
         * Android uses this to allocate typed arrays; entries start null.
         */
        override fun newArray(size: Int): Array<JourneyParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyParams> = Creator()
    }
}

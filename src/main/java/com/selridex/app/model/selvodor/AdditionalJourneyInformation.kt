/*
 * Carries three optional text fields, title, sub-title and body, that Gson fills from JSON and
 * that Android can pass through a Parcel. writeToParcel and the Creator must handle the fields in
 * the same order, because a Parcel holds no field names and is read back in sequence.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class AdditionalJourneyInformation(
        @JsonKey("title")
        var title: String? = null,

        @JsonKey("sub-title")
        var subTitle: String? = null,

        @JsonKey("body")
        var body: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so a missing field comes back as null after the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(body)
    }

    class Creator : Parcelable.Creator<AdditionalJourneyInformation> {
        override fun createFromParcel(parcel: Parcel): AdditionalJourneyInformation {
            return AdditionalJourneyInformation(
                    title = parcel.readString(),
                    subTitle = parcel.readString(),
                    body = parcel.readString())
        }

        override fun newArray(size: Int): Array<AdditionalJourneyInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalJourneyInformation> = Creator()
    }
}

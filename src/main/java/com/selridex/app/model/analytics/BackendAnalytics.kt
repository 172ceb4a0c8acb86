/*
 * Carries one analytics event made of an action, a category, a label and a list of key/value
 * parameters, which Gson fills from JSON and Android moves through a Parcel. writeToParcel and
 * CREATOR work as a pair: the three strings come first, then the parameter list. Each nested
 * EventParameters writes and reads itself through its own CREATOR, so any change to the field
 * order must be made on both sides.
 */
package com.selridex.app.model.analytics

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class BackendAnalytics(
    @JsonKey("event-action")
    var eventAction: String? = null,
    @JsonKey("event-category")
    var eventCategory: String? = null,
    @JsonKey("event-label")
    var eventLabel: String? = null,
    @JsonKey("event-parameters")
    var eventParameters: List<EventParameters>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(eventAction)
            writeString(eventCategory)
            writeString(eventLabel)
            // The layout is a presence flag, then a count, then each entry. For three parameters
            // that is 1, 3, then three key/value records, while a null list writes only 0.
            if (eventParameters == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(eventParameters!!.size)
                for (value in eventParameters!!.iterator()) {
                    value.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackendAnalytics> = object : Parcelable.Creator<BackendAnalytics> {
            override fun createFromParcel(parcel: Parcel): BackendAnalytics {
                return BackendAnalytics(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (1..parcel.readInt()).map {
                        EventParameters.CREATOR.createFromParcel(
                            parcel
                        )
                    }.toMutableList()
                )
            }

            override fun newArray(size: Int): Array<BackendAnalytics?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class EventParameters(
        var key: String,
        var value: Any? = null,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(key)
                // writeValue tags the value with its type, so it must be a type that Parcel
                // supports; readValue uses the class loader to rebuild it.
                writeValue(value)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EventParameters> = object : Parcelable.Creator<EventParameters> {
                override fun createFromParcel(parcel: Parcel): EventParameters {
                    return EventParameters(
                        parcel.readString()!!,
                        parcel.readValue(EventParameters::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<EventParameters?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A National Rail Enquiries notice on a service. Readers destructure it by position: the third,
 * fourth and fifth components are the heading, the link and the description.
 */
data class RENotice(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("title")
    val heading: String? = null,

    @SerializedName("url")
    val url: String = "",

    @SerializedName("message")
    val description: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(category)
        out.writeString(heading)
        out.writeString(url)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RENotice> = object : Parcelable.Creator<RENotice> {
            override fun createFromParcel(source: Parcel): RENotice = RENotice(
                source.readString(), source.readString(), source.readString(), source.readString().orEmpty(), source.readString()
            )
            override fun newArray(size: Int): Array<RENotice?> = arrayOfNulls(size)
        }
    }
}

/*
 * A service message that moves through Parcel as three strings and then its optional id, read back
 * in that order.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A message about a service, with an optional link to more information. */
data class Message(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("body")
    var messageText: String? = null,

    @SerializedName("link-url")
    var linkUrl: String? = null,

    @SerializedName("message-id")
    var messageId: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(messageText)
        out.writeString(linkUrl)
        // writeValue writes a type tag before the value, so a null messageId comes back as null
        // rather than a default number.
        out.writeValue(messageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            // The cast to Int? accepts the null that readValue returns for a written null.
            override fun createFromParcel(source: Parcel): Message =
                Message(source.readString(), source.readString(), source.readString(), source.readValue(Int::class.java.classLoader) as Int?)
            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one nullable URL that Gson fills from the JSON key "url" and that Android parcels as a
 * single string. writeToParcel and createFromParcel must stay in step field by field.
 */
package app.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UrlData(
        @field:SerializedName(value = "url")
        val url: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url);
    }

    class UrlDataCreator : Parcelable.Creator<UrlData> {

        override fun createFromParcel(source: Parcel): UrlData {
            // A null url written by writeString reads back as null here.
            val url = source.readString();
            return UrlData(url);
        }

        override fun newArray(size: Int): Array<UrlData?> {
            return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlData> = UrlDataCreator();
    }
}

/*
 * Makes a SingleBackendData<UrlData> parcelable by writing one int marker and rebuilding a fresh
 * instance on read. Any state set on an instance is therefore not carried across a parcel round
 * trip.
 */
package app.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.selridex.net.models.SingleBackendData

class BackendDataParcel() : SingleBackendData<UrlData>(), Parcelable {

    override fun describeContents() = 0;

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The class carries no fields; only a marker value is written.
        out.writeInt(1);
    }

    class BackendDataParcelCreator : Parcelable.Creator<BackendDataParcel> {

        override fun createFromParcel(source: Parcel): BackendDataParcel {
            // The marker is read and discarded so the parcel's read position matches what
            // writeToParcel wrote.
            source.readInt();
            return BackendDataParcel();
        }

        override fun newArray(size: Int): Array<BackendDataParcel?> {
            return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackendDataParcel> = BackendDataParcelCreator();
    }
}

/*
 * Station code record holding a name plus crs, tiploc and nlc codes, read from JSON through Gson
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the four strings in the same order. The platform rebuilds instances from a Parcel
 * through CREATOR.
 */
package com.selridex.main.tabs.plan.realtime.rail.net.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrainCodeAttributes implements Parcelable {
    @SerializedName("name") public String name;
    @SerializedName("crs") public String crs;
    @SerializedName("tiploc") public String tiploc;
    @SerializedName("nlc") public String nlc;

    /**
     * Android looks up this static CREATOR by name when unparcelling; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<TrainCodeAttributes> CREATOR = new Parcelable.Creator<TrainCodeAttributes>() {
        @Override
        public TrainCodeAttributes createFromParcel(Parcel in) {
            return new TrainCodeAttributes(in);
        }

        @Override
        public TrainCodeAttributes[] newArray(int size) {
            return new TrainCodeAttributes[size];
        }
    };

    public TrainCodeAttributes() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, crs, tiploc, nlc must match the read order in the Parcel
        // constructor. A new field has to go in at the same position in both, or later values
        // shift into the wrong fields.
        dest.writeString(name);
        dest.writeString(crs);
        dest.writeString(tiploc);
        dest.writeString(nlc);
    }

    /**
     * Leaves nlc null.
     */
    public TrainCodeAttributes(String name, String crs, String tiploc) {
        this.name = name;
        this.crs = crs;
        this.tiploc = tiploc;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them.
     */
    protected TrainCodeAttributes(Parcel in) {
        name = in.readString();
        crs = in.readString();
        tiploc = in.readString();
        nlc = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public String getCrs() {
        return crs;
    }

    public String getName() {
        return name;
    }

    public String getNlc() {
        return nlc;
    }

    public String getTiploc() {
        return tiploc;
    }

    public void setCrs(String crs) {
        this.crs = crs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTiploc(String tiploc) {
        this.tiploc = tiploc;
    }
}

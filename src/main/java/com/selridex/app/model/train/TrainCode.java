/*
 * Pairs a station name with a code, filled by Gson from the "stationName" and "code" keys or by
 * the two-argument constructor, and parcelled as two strings.
 */
package com.selridex.app.model.train;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrainCode implements Parcelable {

    @SerializedName("stationName")
    private String stationName;

    @SerializedName("code")
    private String code;

    public TrainCode() {
        // Empty Constructor
    }

    public TrainCode(
        String stationName,
        String code) {
        this.stationName = stationName;
        this.code = code;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back name then code; swapping either side would swap the
        // two values.
        dest.writeString(this.stationName);
        dest.writeString(this.code);
    }

    protected TrainCode(Parcel in) {
        this.stationName = in.readString();
        this.code = in.readString();
    }

    /**
     * Android calls this when it unparcels a TrainCode; createFromParcel hands the parcel to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<TrainCode> CREATOR = new Parcelable.Creator<TrainCode>() {
        @Override
        public TrainCode createFromParcel(Parcel source) {
            return new TrainCode(source);
        }

        @Override
        public TrainCode[] newArray(int size) {
            return new TrainCode[size];
        }
    };
}

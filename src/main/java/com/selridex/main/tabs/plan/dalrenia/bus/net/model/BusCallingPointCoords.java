/*
 * Holds a latitude and longitude pair that Gson fills from the JSON keys lat and lng.
 * BusCallingPoint uses it for a stop's position and for the path to the next stop. Both values are
 * boxed Doubles, so either getter returns null when its key was absent.
 */
package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BusCallingPointCoords implements Parcelable {

    @SerializedName("lat") private Double latitude;

    @SerializedName("lng") private Double longitude;

    protected BusCallingPointCoords(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * BusCallingPoint reads these through readParcelable and createTypedArrayList, which rely on
     * this CREATOR.
     */
    public static final Creator<BusCallingPointCoords> CREATOR = new Creator<BusCallingPointCoords>() {
        @Override
        public BusCallingPointCoords createFromParcel(Parcel in) {
            return new BusCallingPointCoords(in);
        }

        @Override
        public BusCallingPointCoords[] newArray(int size) {
            return new BusCallingPointCoords[size];
        }
    };
}

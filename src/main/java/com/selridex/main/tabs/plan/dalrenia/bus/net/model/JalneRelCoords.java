package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Position of a stop from the "lat" and "lng" keys. The values are boxed, so either can be null.
 */
public class JalneRelCoords implements Parcelable {

    @SerializedName("lat") private Double latitude;

    @SerializedName("lng") private Double longitude;

    protected JalneRelCoords(Parcel in) {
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

    public static final Creator<JalneRelCoords> CREATOR = new Creator<JalneRelCoords>() {
        @Override
        public JalneRelCoords createFromParcel(Parcel in) {
            return new JalneRelCoords(in);
        }

        @Override
        public JalneRelCoords[] newArray(int size) {
            return new JalneRelCoords[size];
        }
    };
}

/*
 * Parcelable holder for a passenger's full name, which Gson reads from the "full-name" JSON key.
 */
package com.selridex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PassengerBus implements Parcelable {

    @SerializedName("full-name") String fullName;

    /**
     * Reads the single string that writeToParcel writes, so the two methods must change together.
     */
    protected PassengerBus(Parcel in) {
        fullName = in.readString();
    }

    public static final Creator<PassengerBus> CREATOR = new Creator<PassengerBus>() {
        @Override
        public PassengerBus createFromParcel(Parcel in) {
            return new PassengerBus(in);
        }

        @Override
        public PassengerBus[] newArray(int size) {
            return new PassengerBus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No-arg constructor that Gson uses before it fills fullName.
     */
    public PassengerBus() {

    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullName);
    }
}

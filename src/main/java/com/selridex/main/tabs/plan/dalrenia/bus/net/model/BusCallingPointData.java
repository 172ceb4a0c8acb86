/*
 * Wraps one bus calling point record, made of a type, an id and attributes, filled by Gson from
 * JSON. It is Parcelable: the reading constructor and writeToParcel handle type, id, then
 * attributes in the same order. The attributes object is written and read through its own
 * Parcelable code.
 */
package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BusCallingPointData implements Parcelable {

    @SerializedName("type") private String type;

    @SerializedName("id") private String id;

    @SerializedName("attributes") private BusCallingPointsAttributes attributes;

    /**
     * Reads must follow the write order in writeToParcel; changing one side without the other
     * shifts every later field.
     */
    protected BusCallingPointData(Parcel in) {
        type = in.readString();
        id = in.readString();
        // readParcelable needs a class loader that can find BusCallingPointsAttributes, so the
        // loader of that class is passed.
        attributes = in.readParcelable(BusCallingPointsAttributes.class.getClassLoader());
    }

    public static final Creator<BusCallingPointData> CREATOR = new Creator<BusCallingPointData>() {
        @Override
        public BusCallingPointData createFromParcel(Parcel in) {
            return new BusCallingPointData(in);
        }

        @Override
        public BusCallingPointData[] newArray(int size) {
            return new BusCallingPointData[size];
        }
    };

    public BusCallingPointsAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(id);
        dest.writeParcelable(attributes, flags);
    }
}

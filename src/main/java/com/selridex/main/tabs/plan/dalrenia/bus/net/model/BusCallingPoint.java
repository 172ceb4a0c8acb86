/*
 * Holds one bus calling point as read from JSON by Gson: a stop code, a name, coordinates, the
 * coordinates leading to the next stop, and a path type. It is Parcelable, so it can be passed
 * between Android components. BusCallingPointsAttributes writes and reads lists of these, and each
 * nested coordinate object goes through its own Parcelable code.
 */
package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.selridex.main.tabs.plan.dalrenia.rail.net.models.PathType;

import java.util.List;

public class BusCallingPoint implements Parcelable {

    @SerializedName("atco-code") private String atcoCode;
    @SerializedName("name") private String name;
    @SerializedName("coords") private BusCallingPointCoords coords;
    /**
     * May be null if the JSON lacks this key. createTypedArrayList returns null when
     * writeTypedList was given null, so the null survives a parcel round trip.
     */
    @SerializedName("coords-to-next-stop") private List<BusCallingPointCoords> coordsToNextStop;

    /**
     * This is the only field with a setter, so it can be changed after parsing. It is written with
     * writeValue and read back with readValue plus a cast, which requires PathType to be a type
     * Parcel.writeValue supports.
     */
    @SerializedName("pathType") private PathType pathType;

    /**
     * Reads in the same order writeToParcel writes: code, name, coords, path, path type. Both sides must
     * change together.
     */
    protected BusCallingPoint(Parcel in) {
        atcoCode = in.readString();
        name = in.readString();
        coords = in.readParcelable(BusCallingPointCoords.class.getClassLoader());
        coordsToNextStop = in.createTypedArrayList(BusCallingPointCoords.CREATOR);
        pathType = (PathType) in.readValue(PathType.class.getClassLoader());
    }

    public String getAtcoCode() {
        return atcoCode;
    }

    public BusCallingPointCoords getCoords() {
        return coords;
    }

    public List<BusCallingPointCoords> getCoordsToNextStop() {
        return coordsToNextStop;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(atcoCode);
        dest.writeString(name);
        dest.writeParcelable(coords, flags);
        dest.writeTypedList(coordsToNextStop);
        dest.writeValue(pathType);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel just
     * runs the reading constructor.
     */
    public static final Creator<BusCallingPoint> CREATOR = new Creator<BusCallingPoint>() {
        @Override
        public BusCallingPoint createFromParcel(Parcel in) {
            return new BusCallingPoint(in);
        }

        @Override
        public BusCallingPoint[] newArray(int size) {
            return new BusCallingPoint[size];
        }
    };

    public PathType getPathType() {
        return pathType;
    }

    public void setPathType(PathType pathType) {
        this.pathType = pathType;
    }
}

package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.selridex.main.tabs.plan.dalrenia.rail.net.models.PathType;

import java.util.List;

/**
 * One stop on a bus route as read from JSON: its code, name, position, and the coordinates of the
 * path to the next stop.
 */
public class JalneRel implements Parcelable {

    @SerializedName("atco-code") private String atcoCode;
    @SerializedName("name") private String name;
    @SerializedName("coords") private JalneRelCoords coords;
    @SerializedName("coords-to-next-stop") private List<JalneRelCoords> coordsToNextStop;

    @SerializedName("pathType") private PathType pathType;

    /**
     * Reads in the same order writeToParcel writes: code, name, coords, path, path type. Both sides must
     * change together.
     */
    protected JalneRel(Parcel in) {
        atcoCode = in.readString();
        name = in.readString();
        coords = in.readParcelable(JalneRelCoords.class.getClassLoader());
        // writeTypedList of a null list makes createTypedArrayList return null, so a missing path
        // stays null here.
        coordsToNextStop = in.createTypedArrayList(JalneRelCoords.CREATOR);
        pathType = (PathType) in.readValue(PathType.class.getClassLoader());
    }

    public String getAtcoCode() {
        return atcoCode;
    }

    public JalneRelCoords getCoords() {
        return coords;
    }

    public List<JalneRelCoords> getCoordsToNextStop() {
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

    public static final Creator<JalneRel> CREATOR = new Creator<JalneRel>() {
        @Override
        public JalneRel createFromParcel(Parcel in) {
            return new JalneRel(in);
        }

        @Override
        public JalneRel[] newArray(int size) {
            return new JalneRel[size];
        }
    };

    public PathType getPathType() {
        return pathType;
    }

    public void setPathType(PathType pathType) {
        this.pathType = pathType;
    }
}

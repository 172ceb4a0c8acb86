/*
 * Holds a bus route's line, destination, operator, origin stop code, two schedule fields and its
 * calling points, filled by Gson from JSON. All scalar fields are kept as strings, including the
 * future-schedule flag, which isFutureScheduledTime turns into a boolean. The Parcel constructor
 * and writeToParcel handle the seven fields in the same order. The calling points come last, as a
 * typed list read with BusCallingPoint's CREATOR.
 */
package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusCallingPointsAttributes implements Parcelable {

    @SerializedName("line") private String line;
    @SerializedName("destination") private String destination;
    @SerializedName("operator") private String operator;
    @SerializedName("origin-atco-code") private String originAtcoCode;
    /**
     * Kept as the raw string from JSON rather than a boolean; isFutureScheduledTime interprets it.
     */
    @SerializedName("future-scheduled-time") private String futureScheduledTime;
    @SerializedName("first-scheduled-time") private String firstScheduledTime;
    @SerializedName("calling-points") private List<BusCallingPoint> callingPoints;

    protected BusCallingPointsAttributes(Parcel in) {
        line = in.readString();
        destination = in.readString();
        operator = in.readString();
        originAtcoCode = in.readString();
        futureScheduledTime = in.readString();
        firstScheduledTime = in.readString();
        // Must stay the last read, matching writeTypedList at the end of writeToParcel; if the
        // orders differ, the strings and the list are read from the wrong positions.
        callingPoints = in.createTypedArrayList(BusCallingPoint.CREATOR);
    }

    public static final Creator<BusCallingPointsAttributes> CREATOR = new Creator<BusCallingPointsAttributes>() {
        @Override
        public BusCallingPointsAttributes createFromParcel(Parcel in) {
            return new BusCallingPointsAttributes(in);
        }

        @Override
        public BusCallingPointsAttributes[] newArray(int size) {
            return new BusCallingPointsAttributes[size];
        }
    };

    public List<BusCallingPoint> getCallingPoints() {
        return callingPoints;
    }

    public String getDestination() {
        return destination;
    }

    public String getFirstScheduledTime() {
        return firstScheduledTime;
    }

    /**
     * Case-insensitive match against "true": "TRUE" or "true" gives true, while null, "false",
     * "yes" or "1" gives false. Calling equalsIgnoreCase on the literal keeps a null field from
     * throwing.
     */
    public boolean isFutureScheduledTime() {
        return "true".equalsIgnoreCase(futureScheduledTime);
    }

    public String getLine() {
        return line;
    }

    public String getOperator() {
        return operator;
    }

    public String getOriginAtcoCode() {
        return originAtcoCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(line);
        dest.writeString(destination);
        dest.writeString(operator);
        dest.writeString(originAtcoCode);
        dest.writeString(futureScheduledTime);
        dest.writeString(firstScheduledTime);
        dest.writeTypedList(callingPoints);
    }
}

/*
 * Parcelable model of an add-on ticket, filled by Gson from hyphenated JSON keys and passed
 * between Android components as a Parcel. getTicketType sorts the free-text description into a
 * day, week or month code. The parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.selridex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Addon implements Parcelable {

    @SerializedName("id") String id;
    @SerializedName("purchased") String purchased;
    @SerializedName("ready-to-use-from") String readyToUseFrom;
    @SerializedName("ready-to-use-to") String readyToUseTo;
    @SerializedName("ticket-type-description") String ticketTypeDescription;

    @SerializedName("age-group") String ageGroup;
    @SerializedName("region") String region;
    @SerializedName("passenger")PassengerBus passenger;

    /**
     * Codes returned by getTicketType; TYPE_UNDEFINED is returned when no keyword matches.
     */
    public static final int TYPE_UNDEFINED = -1;
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;
    public static final int TYPE_MONTH = 3;

    /**
     * No-arg constructor for Gson, which then sets the fields by reflection.
     */
    public Addon() {

    }

    /**
     * Checks the keywords in the order day, week, month on the lowercased description and returns
     * the first hit, so "Weekday" yields TYPE_DAY even though it also contains "week". Requires a
     * non-null description.
     */
    public int getTicketType(){
        String type = ticketTypeDescription.toLowerCase();
        if (type.contains("day")){
            return TYPE_DAY;
        } else if (type.contains("week")) {
            return TYPE_WEEK;
        } else if (type.contains("month")) {
            return TYPE_MONTH;
        }
        return TYPE_UNDEFINED;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected Addon(Parcel in) {
        id = in.readString();
        purchased = in.readString();
        readyToUseFrom = in.readString();
        readyToUseTo = in.readString();
        ticketTypeDescription = in.readString();
        ageGroup = in.readString();
        region = in.readString();
        passenger = in.readParcelable(PassengerBus.class.getClassLoader());
    }

    /**
     * Builds an add-on whose validity starts at the purchase time. Text fields are set to empty
     * strings rather than null, and passenger is null, which writeParcelable stores as a null
     * marker that the parcel constructor reads back as null.
     */
    public Addon(String id, String purchased, String readyToUseTo) {
        this.id = id;
        this.purchased = purchased;
        this.readyToUseFrom = purchased;
        this.readyToUseTo = readyToUseTo;
        this.ticketTypeDescription = "";
        this.ageGroup = "";
        this.region = "";
        this.passenger =  null;
    }

    public static final Creator<Addon> CREATOR = new Creator<Addon>() {
        @Override
        public Addon createFromParcel(Parcel in) {
            return new Addon(in);
        }

        @Override
        public Addon[] newArray(int size) {
            return new Addon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getId() {
        return id;
    }

    public PassengerBus getPassenger() {
        return passenger;
    }

    public String getPurchased() {
        return purchased;
    }

    public String getReadyToUseFrom() {
        return readyToUseFrom;
    }

    public String getReadyToUseTo() {
        return readyToUseTo;
    }

    public String getRegion() {
        return region;
    }

    public String getTicketTypeDescription() {
        return ticketTypeDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(purchased);
        dest.writeString(readyToUseFrom);
        dest.writeString(readyToUseTo);
        dest.writeString(ticketTypeDescription);
        dest.writeString(ageGroup);
        dest.writeString(region);
        dest.writeParcelable(passenger, flags);
    }
}

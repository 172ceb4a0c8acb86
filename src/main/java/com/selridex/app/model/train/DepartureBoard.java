/*
 * Models one departure board: a name, a list of train departures, a list of disruptions and two
 * minute thresholds, read from JSON keys through the Gson annotations and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share one field order. The
 * nested lists are written with each element's own writeToParcel and rebuilt through
 * TrainDeparture.CREATOR and Disruption.CREATOR.
 */
package com.selridex.app.model.train;

import android.os.Parcel;
import android.os.Parcelable;

import com.selridex.app.model.route.Disruption;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DepartureBoard implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("departures")
    private List<TrainDeparture> departures;

    @SerializedName("disruptions")
    private List<Disruption> disruptions;

    /**
     * These are boxed Integers rather than ints, so a value absent from the JSON stays null
     * instead of becoming 0.
     */
    @SerializedName("maxCountDownDisplayMins")
    private Integer maxCountDownDisplayMins;

    @SerializedName("nowArrivingThresholdMins")
    private Integer nowArrivingThresholdMins;


    /**
     * Stores the lists as passed, without copying them, so the caller and the board share the same
     * list objects.
     */
    public DepartureBoard(String name, List<TrainDeparture> departures, List<Disruption> disruptions, Integer maxCountDownDisplayMins, Integer nowArrivingThresholdMins) {
        this.name = name;
        this.departures = departures;
        this.disruptions = disruptions;
        this.maxCountDownDisplayMins = maxCountDownDisplayMins;
        this.nowArrivingThresholdMins = nowArrivingThresholdMins;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TrainDeparture> getDepartures() {
        return departures;
    }

    /**
     * Replaces the stored reference; the previous list itself is left unchanged.
     */
    public void setDepartures(List<TrainDeparture> departureList) {
        this.departures = departureList;
    }

    public List<Disruption> getDisruptions() {
        return disruptions;
    }

    public void setDisruptions(List<Disruption> disruptions) {
        this.disruptions = disruptions;
    }

    public Integer getMaxCountDownDisplayMins() {
        return maxCountDownDisplayMins;
    }

    public Integer getNowArrivingThresholdMins() {
        return nowArrivingThresholdMins;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in this exact order. A null list written by
        // writeTypedList comes back as null from createTypedArrayList.
        dest.writeString(this.name);
        dest.writeTypedList(this.departures);
        dest.writeTypedList(this.disruptions);
        // The Integer thresholds go as values so that a null threshold is kept on read.
        dest.writeValue(this.maxCountDownDisplayMins);
        dest.writeValue(this.nowArrivingThresholdMins);
    }

    protected DepartureBoard(Parcel in) {
        this.name = in.readString();
        // Each element is rebuilt by its class's CREATOR, so every departure reads its own fields
        // in the order its own writeToParcel used.
        this.departures = in.createTypedArrayList(TrainDeparture.CREATOR);
        this.disruptions = in.createTypedArrayList(Disruption.CREATOR);
        // readValue returns the Integer, or null, that writeValue stored.
        this.maxCountDownDisplayMins = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nowArrivingThresholdMins = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<DepartureBoard> CREATOR = new Parcelable.Creator<DepartureBoard>() {
        @Override
        public DepartureBoard createFromParcel(Parcel source) {
            return new DepartureBoard(source);
        }

        @Override
        public DepartureBoard[] newArray(int size) {
            return new DepartureBoard[size];
        }
    };
}

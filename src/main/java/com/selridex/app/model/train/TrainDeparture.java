/*
 * Represents one train departure or journey on a board. It holds the fields read from JSON keys,
 * plus journey fields without annotations, such as leg changes, times, station codes, delay flags,
 * a station name mapping and a service list, which are set through setters or the constructor. Two
 * display getters cut the scheduled and expected times down to hours and minutes through a shared
 * helper that never returns null. The whole object, including the nested TrainService list, is
 * written to a Parcel in one fixed order that the Parcel constructor reads back in the same order.
 * DepartureBoard uses CREATOR to rebuild its list of departures.
 */
package com.selridex.app.model.train;

import android.os.Parcel;
import android.os.Parcelable;

import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import logging.Logger;

public class TrainDeparture implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private String id;

    @SerializedName("platform")
    private String platform;

    @SerializedName("scheduledTime")
    private String scheduledTime;

    @SerializedName("expectedTime")
    private String expectedTime;

    @SerializedName("status")
    private String status;

    @SerializedName("origin")
    private String origin;

    @SerializedName("destination")
    private String destination;

    @SerializedName("operator-name")
    private String operatorName;

    @SerializedName("service")
    private String service;

    @SerializedName("serviceID")
    private String serviceID;

    /**
     * Boxed, so a missing count stays null and can be told apart from a count of zero minutes.
     */
    @SerializedName("minutesTillArrival")
    private Integer minutesTillArrival;

    @SerializedName("minutesTillDeparture")
    private Integer minutesTillDeparture;

    @SerializedName("train-uid")
    private String trainUID;

    /**
     * Counts the changes between legs. The default of 0 means a single-leg journey; see
     * isMultiLeg.
     */
    private int changes;

    private String departureTime;

    private String arrivalTime;

    private String fromCrsCode;

    private String toCrsCode;

    private boolean hasFirstLegDelay;

    private String delayTime;

    private boolean hasOnWardLegsDelay;

    /**
     * Parcelled with writeMap and read back as a HashMap.
     */
    private Map<String, String> stationNameMapping;

    private String boardingStation;

    private String alightingStation;

    private List<TrainService> services;

    /**
     * Sets every annotated field and the two station fields. All other fields keep their defaults
     * (null, 0 or false) until their setters run.
     */
    public TrainDeparture(String type,
                          String id,
                          String platform,
                          String scheduledTime,
                          String expectedTime,
                          String status,
                          String origin,
                          String destination,
                          String operatorName,
                          String service,
                          String serviceID,
                          Integer minutesTillArrival,
                          Integer minutesTillDeparture,
                          String trainUID,
                          String boardingStation,
                          String alightingStation) {
        this.type = type;
        this.id = id;
        this.platform = platform;
        this.scheduledTime = scheduledTime;
        this.expectedTime = expectedTime;
        this.status = status;
        this.origin = origin;
        this.destination = destination;
        this.operatorName = operatorName;
        this.service = service;
        this.serviceID = serviceID;
        this.minutesTillArrival = minutesTillArrival;
        this.minutesTillDeparture = minutesTillDeparture;
        this.trainUID = trainUID;
        this.boardingStation = boardingStation;
        this.alightingStation = alightingStation;
    }

    /**
     * Cuts a time to its first five characters, so "14:35:00" gives "14:35". A null time gives an
     * empty string. A string shorter than five characters, such as "9:30", makes substring throw;
     * the exception is logged and an empty string is returned. Any string of five or more
     * characters is cut without checking its format.
     */
    private String getTimeDisplay(String time) {
        if (time == null) {
            return "";
        }
        try {
            return time.substring(0, 5);
        }
        catch (IndexOutOfBoundsException e) {
            Logger.e(e, "the time is not formatted as [hh:mm:ss] : %s ", time);
            return "";
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Display form of scheduledTime. It is never null and is empty when the time is missing or too
     * short.
     */
    public String getScheduledTimeDisplay() {
        return getTimeDisplay(getScheduledTime());
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    /**
     * Display form of expectedTime, with the same null and short-string handling as
     * getScheduledTimeDisplay.
     */
    public String getExpectedTimeDisplay() {
        return getTimeDisplay(getExpectedTime());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public boolean isAwcOperator() {
        // True only when operatorName equals the literal in the check, character for character and
        // with case counted. A null operatorName gives false rather than throwing.
        return operatorName != null ? operatorName.equals("Avanti West Coast") : false;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getService() {
        return service;
    }

    public String getServiceID() {
        return serviceID;
    }

    public Integer getMinutesTillArrival() {
        return minutesTillArrival;
    }

    public Integer getMinutesTillDeparture() {
        return minutesTillDeparture;
    }

    public void setTrainUID(String trainUID) {
        this.trainUID = trainUID;
    }

    public String getTrainUID() {
        return trainUID;
    }

    public int getChanges() {
        return changes;
    }

    public void setChanges(int changes) {
        this.changes = changes;
    }

    public boolean isMultiLeg() {
        // True for one or more changes. Zero, or any negative count, gives false.
        return changes > 0;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getFromCrsCode() {
        return fromCrsCode;
    }

    public void setFromCrsCode(String fromCrsCode) {
        this.fromCrsCode = fromCrsCode;
    }

    public String getToCrsCode() {
        return toCrsCode;
    }

    public void setToCrsCode(String toCrsCode) {
        this.toCrsCode = toCrsCode;
    }

    public boolean getHasFirstLegDelay() {
        return hasFirstLegDelay;
    }

    public void setHasFirstLegDelay(boolean hasFirstLegDelay) {
        this.hasFirstLegDelay = hasFirstLegDelay;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isHasOnWardLegsDelay() {
        return hasOnWardLegsDelay;
    }

    public void setHasOnWardLegsDelay(boolean hasOnWardLegsDelay) {
        this.hasOnWardLegsDelay = hasOnWardLegsDelay;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller's edits to it change this object.
     */
    public Map<String, String> getStationNameMapping() {
        return stationNameMapping;
    }

    public void setStationNameMapping(Map<String, String> stationNameMapping) {
        this.stationNameMapping = stationNameMapping;
    }

    public String getBoardingStation() {
        return boardingStation;
    }

    public String getAlightingStation() {
        return alightingStation;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }


    public List<TrainService> getServices() {
        return services;
    }

    public void setServices(List<TrainService> services) {
        this.services = services;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Positional format: the parcel constructor must read in this same order. Integers go via
        // writeValue, ints and booleans go as ints, and the map goes via writeMap.
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.platform);
        dest.writeString(this.scheduledTime);
        dest.writeString(this.expectedTime);
        dest.writeString(this.status);
        dest.writeString(this.origin);
        dest.writeString(this.destination);
        dest.writeString(this.operatorName);
        dest.writeString(this.service);
        dest.writeString(this.serviceID);
        // Written with writeValue so that a null Integer is kept as null on read.
        dest.writeValue(this.minutesTillArrival);
        dest.writeValue(this.minutesTillDeparture);
        dest.writeString(this.trainUID);
        // changes is a primitive int, so it always comes back as a number, 0 when it was never
        // set.
        dest.writeInt(this.changes);
        dest.writeString(this.departureTime);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.fromCrsCode);
        dest.writeString(this.toCrsCode);
        dest.writeInt(this.hasFirstLegDelay ? 1 : 0);
        dest.writeString(this.delayTime);
        dest.writeInt(this.hasOnWardLegsDelay ? 1 : 0);
        // A null map is written as null, and readHashMap in the constructor returns null for it.
        dest.writeMap(this.stationNameMapping);
        dest.writeString(this.boardingStation);
        dest.writeString(this.alightingStation);
        // Each TrainService writes itself, and the constructor rebuilds them with
        // TrainService.CREATOR, so both sides must agree on the element type.
        dest.writeTypedList(this.services);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding or removing a single
     * read shifts every later value into the wrong field.
     */
    protected TrainDeparture(Parcel in) {
        this.type = in.readString();
        this.id = in.readString();
        this.platform = in.readString();
        this.scheduledTime = in.readString();
        this.expectedTime = in.readString();
        this.status = in.readString();
        this.origin = in.readString();
        this.destination = in.readString();
        this.operatorName = in.readString();
        this.service = in.readString();
        this.serviceID = in.readString();
        // readValue gives back the stored Integer or null, so a missing count is not turned into
        // 0.
        this.minutesTillArrival = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minutesTillDeparture = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trainUID = in.readString();
        this.changes = in.readInt();
        this.departureTime = in.readString();
        this.arrivalTime = in.readString();
        this.fromCrsCode = in.readString();
        this.toCrsCode = in.readString();
        // Any int other than 1 reads as false, so writeToParcel must write 1 for true.
        this.hasFirstLegDelay = in.readInt() == 1;
        this.delayTime = in.readString();
        this.hasOnWardLegsDelay = in.readInt() == 1;
        // A null class loader makes the parcel use the framework's default loader, which is enough
        // here because the keys and values are strings.
        this.stationNameMapping = in.readHashMap(null);
        this.boardingStation = in.readString();
        this.alightingStation = in.readString();
        this.services = in.createTypedArrayList(TrainService.CREATOR);
    }

    /**
     * Android calls this when it unparcels a single departure. DepartureBoard's Parcel constructor
     * also passes it to createTypedArrayList to rebuild its departures list.
     */
    public static final Creator<TrainDeparture> CREATOR = new Creator<TrainDeparture>() {
        @Override
        public TrainDeparture createFromParcel(Parcel source) {
            return new TrainDeparture(source);
        }

        @Override
        public TrainDeparture[] newArray(int size) {
            return new TrainDeparture[size];
        }
    };
}

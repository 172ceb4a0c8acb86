/*
 * One live departure row as Gson maps it. It holds the operator, platform, status, origin and
 * destination, the scheduled and expected times as the strings received, the train and service
 * identifiers, and the minutes until arrival and departure. Rows come either from Gson or from the
 * constructor and are then read through the getters; some fields can also be changed through
 * setters.
 */
package com.selridex.main.tabs.plan.realtime.rail.net.models;

import com.google.gson.annotations.SerializedName;

public class RealTimeTrainDataAttributesLiveDepartures  {

    /**
     * This field is not a constructor parameter, so on a row built by hand it stays null until
     * setOperatorName is called; Gson fills it from "operator-name".
     */
    @SerializedName("operator-name") private String operatorName;
    @SerializedName("platform") private String platform;
    @SerializedName("status") private String status;
    @SerializedName("origin") private String origin;
    @SerializedName("destination") private String destination;
    /**
     * Both times are kept as raw strings, and nothing here parses or compares them.
     */
    @SerializedName("scheduled-time") private String timeScheduled;
    @SerializedName("expected-time") private String timeExpected;
    @SerializedName("service") private String service;
    @SerializedName("train-uid") private String trainUID;
    @SerializedName("service-id") private String serviceID;
    /**
     * These are boxed so that a missing or null JSON value stays null rather than becoming zero;
     * callers that unbox them must check for null first.
     */
    @SerializedName("mins-till-arrival") private Integer minsTillArrival;
    @SerializedName("mins-till-departure") private Integer minsTillDeparture;

    /**
     * Copies each argument straight into its field, with no checks, and leaves operatorName
     * untouched.
     */
    public RealTimeTrainDataAttributesLiveDepartures(String platform, String status, String origin, String destination, String timeScheduled, String timeExpected,
                                                     String service, String trainUID, String serviceID, Integer minsTillArrival,
                                                     Integer minsTillDeparture) {

        this.platform = platform;
        this.status = status;
        this.origin = origin;
        this.destination = destination;
        this.timeScheduled = timeScheduled;
        this.timeExpected = timeExpected;
        this.service = service;
        this.trainUID = trainUID;
        this.serviceID = serviceID;
        this.minsTillArrival = minsTillArrival;
        this.minsTillDeparture = minsTillDeparture;
    }

    public String getDestination() {
        return destination;
    }

    public Integer getMinsTillArrival() {
        return minsTillArrival;
    }

    public Integer getMinsTillDeparture() {
        return minsTillDeparture;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPlatform() {
        return platform;
    }

    public String getService() {
        return service;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeExpected() {
        return timeExpected;
    }

    public String getTimeScheduled() {
        return timeScheduled;
    }

    public String getTrainUID() {
        return trainUID;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeExpected(String timeExpected) {
        this.timeExpected = timeExpected;
    }

    public void setTimeScheduled(String timeScheduled) {
        this.timeScheduled = timeScheduled;
    }

    public void setTrainUID(String trainUID) {
        this.trainUID = trainUID;
    }
}

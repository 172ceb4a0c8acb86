/*
 * Gson-mapped attributes of a station's real-time board: its name, its disruption list, its live
 * departure rows and two display thresholds in minutes. The hyphenated JSON keys map to fields
 * through SerializedName, and callers read the values through the getters once the response has
 * been deserialised.
 */
package com.selridex.main.tabs.plan.realtime.rail.net.models;

import com.selridex.app.model.route.Disruption;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RealTimeTrainDataAttributes {

    @SerializedName("disruptions") private List<Disruption> disruptions;
    @SerializedName("live-departures") private List<RealTimeTrainDataAttributesLiveDepartures> liveDepartures;
    /**
     * The two threshold fields are boxed Integers with no setters, so only Gson fills them, and
     * they stay null when the response leaves out their keys.
     */
    @SerializedName("max-countdown-display-mins") private Integer maxCountDownDisplayMins;
    @SerializedName("name") private String name;
    @SerializedName("now-arriving-display-threshold-mins") private Integer nowArrivingThresholdMins;

    public List<Disruption> getDisruptions() {
        return disruptions;
    }

    public List<RealTimeTrainDataAttributesLiveDepartures> getLiveDepartures() {
        return liveDepartures;
    }

    public Integer getMaxCountDownDisplayMins() {
        return maxCountDownDisplayMins;
    }

    public String getName() {
        return name;
    }

    public Integer getNowArrivingThresholdMins() {
        return nowArrivingThresholdMins;
    }

    public void setDisruptions(List<Disruption> disruptions) {
        this.disruptions = disruptions;
    }

    public void setLiveDepartures(List<RealTimeTrainDataAttributesLiveDepartures> liveDepartures) {
        this.liveDepartures = liveDepartures;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.selridex.app.persistence;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved stop or station ("favourite_type_bus" or "favourite_type_rail"), kept by
 * PreferencesManager under its id, the name it was saved under. Its position is unknown until set:
 * lat and lng then hold {@link #LOCATION_INVALID}.
 */
public class Favourite extends BasePlace implements Serializable {

    /** Outside every latitude and longitude, so it can only mean "no position". */
    public static final double LOCATION_INVALID = 999d;

    @SerializedName("id") private String id;
    @SerializedName("type") private String type;
    @SerializedName("lat") private double lat = LOCATION_INVALID;
    @SerializedName("lng") private double lng = LOCATION_INVALID;
    @SerializedName("code") private String code;
    @SerializedName("nlc") private String nlc;
    @SerializedName("tod") private boolean tod;
    @SerializedName("customName") private String customName;

    public Favourite(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNlc() {
        return nlc;
    }

    public boolean isTod() {
        return tod;
    }

    public void setTod(boolean tod) {
        this.tod = tod;
    }

    /** The name the user gave the stop, or null to show its id. */
    public String getCustomName() {
        return customName;
    }

    /** Names the stop; null shows its id again. */
    public void setCustomName(String customName) {
        this.customName = customName;
    }
}

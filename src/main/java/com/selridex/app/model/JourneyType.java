/*
 * Journey leg modes, each mapped to a drawable and a colour resource for its icon. init turns a
 * mode string into a constant and falls back to OTHER, and each static isX helper tests for one
 * mode.
 */
package com.selridex.app.model;

import com.avantiwestcoast.R;

import com.google.gson.annotations.SerializedName;

public enum JourneyType {

    WALK(R.drawable.ic_walk, R.color.transport_icons),
    TUBE(R.drawable.ic_london_tube, R.color.transport_icons),
    FERRY(R.drawable.ic_ferry, R.color.transport_icons),
    METRO(R.drawable.ic_tube, R.color.transport_icons),
    BUS(R.drawable.ic_bus, R.color.transport_icons),
    TRAM(R.drawable.ic_tram, R.color.transport_icons),
    OTHER(R.drawable.ic_invalid_transparent, R.color.transport_icons),
    /**
     * TRANSFER shares WALK's drawable and colour, so only isTransfer tells the two apart.
     */
    TRANSFER(R.drawable.ic_walk, R.color.transport_icons),
    TRAIN(R.drawable.ic_train, R.color.transport_icons);

    @SerializedName("iconid") final public int iconid;
    @SerializedName("color") final public int color;
    /**
     * These equal the BUS and TRAIN constant names, so init(BUS_MODE) returns BUS.
     */
    static final public String BUS_MODE = "BUS";
    static final public String TRAIN_MODE = "TRAIN";

    JourneyType(int icon, int clr) {
        this.iconid = icon;
        this.color = clr;
    }

    /**
     * The match is exact and case-sensitive: "bus", null and any unknown mode all land in the
     * catch and give OTHER.
     */
    public static JourneyType init(String transportType) {
        try {
            return JourneyType.valueOf(transportType);
        } catch (Exception ex) {
            return OTHER;
        }
    }

    /**
     * These helpers compare with ==, so a null argument returns false rather than throwing.
     */
    public static boolean isBus(JourneyType type) {
        return type == BUS;
    }

    public static boolean isFerry(JourneyType type){
        return type == FERRY;
    }

    public static boolean isMetro(JourneyType type){
        return type == METRO;
    }

    public static boolean isOther(JourneyType type) { return type == OTHER;}

    public static boolean isTrain(JourneyType type) {
        return type == TRAIN;
    }

    public static boolean isTram(JourneyType type){
        return type == TRAM;
    }

    public static boolean isTransfer(JourneyType type) {
        return type == TRANSFER;
    }

    public static boolean isTube(JourneyType type){
        return type == TUBE;
    }

    public static boolean isWalking(JourneyType type) {
        return type == WALK;
    }
}

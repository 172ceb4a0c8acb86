/*
 * Transit modes, each tied to an icon and a colour resource, with grouping helpers that fold
 * related modes into bus, rail and subway. The two init methods turn mode strings into constants
 * and fall back to INVALID. The two-argument form lets a subway leg be refined by its sub-mode.
 */
package com.selridex.app.model;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.avantiwestcoast.R;

import com.google.gson.annotations.SerializedName;

public enum TransportType {

    WALKING(R.drawable.ic_walk, R.color.transport_icons),
    RAIL(R.drawable.ic_train, R.color.transport_icons),
    METRO_RAIL(R.drawable.ic_train, R.color.transport_icons),
    SUBWAY(R.drawable.ic_tube, R.color.transport_icons),
    TRANSPORTFORLONDON(R.drawable.ic_london_tube, R.color.transport_icons),
    TRAM(R.drawable.ic_tram, R.color.transport_icons),
    MONORAIL(R.drawable.ic_train, R.color.transport_icons),
    HEAVY_RAIL(R.drawable.ic_train, R.color.transport_icons),
    COMMUTER_TRAIN(R.drawable.ic_train, R.color.transport_icons),
    HIGH_SPEED_TRAIN(R.drawable.ic_train, R.color.transport_icons),
    BUS(R.drawable.ic_bus, R.color.transport_icons), // generic
    INTERCITY_BUS(R.drawable.ic_bus, R.color.transport_icons),
    TROLLEYBUS(R.drawable.ic_bus, R.color.transport_icons),
    SHARE_TAXI(R.drawable.ic_bus, R.color.transport_icons),
    FERRY(R.drawable.ic_ferry, R.color.transport_icons),
    INVALID(R.drawable.ic_invalid, R.color.transport_icons);

    @SerializedName("iconid") final public int iconid;
    @SerializedName("color") final public int color;

    TransportType(@DrawableRes int icon, @ColorRes int clr) {
        this.iconid = icon;
        this.color = clr;
    }

    /**
     * Exact, case-sensitive name match; null or unknown input gives INVALID instead of throwing.
     */
    public static TransportType init(String transportType) {
        try {
            return TransportType.valueOf(transportType);
        } catch (Exception ex) {
            return INVALID;
        }
    }

    /**
     * Only a main mode of SUBWAY consults sub. Whitespace is stripped and the rest upper-cased, so
     * ("SUBWAY", "Mono rail") gives MONORAIL, while "Heavy Rail" becomes HEAVYRAIL, matches no
     * constant and leaves the result as SUBWAY. Every other main mode ignores sub.
     */
    public static TransportType init(String main, String sub) {
        TransportType type = init(main);
        // type is never null here because init returns INVALID on failure, so the switch cannot
        // throw.
        switch (type) {
            case SUBWAY:
                try {
                    type = TransportType.valueOf(sub.replaceAll("\\s+","").toUpperCase());
                } catch (IllegalArgumentException ex) {
                    return init(main);
                }
                break;
        }
        return type;
    }

    /**
     * Four constants count as bus, six as rail and two as subway, and each helper returns false
     * for null.
     */
    public static boolean isBus(TransportType type) {
            return type == BUS || type == INTERCITY_BUS || type == TROLLEYBUS || type == SHARE_TAXI;
    }

    public static boolean isFerry(TransportType type){
        return type == FERRY;
    }

    public static boolean isRail(TransportType type){
        return type == RAIL || type == METRO_RAIL || type == MONORAIL
                || type == HEAVY_RAIL || type == COMMUTER_TRAIN
                || type == HIGH_SPEED_TRAIN;
    }

    public static boolean isSubway(TransportType type) {
        return type == SUBWAY || type == TRANSPORTFORLONDON;
    }

    public static boolean isTram(TransportType type){
        return type == TRAM;
    }

    public static boolean isWalking(TransportType type) {
        return type == WALKING;
    }
}

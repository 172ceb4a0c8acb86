package com.selridex.app.persistence;

import com.google.gson.annotations.SerializedName;

import rail.plan.OperatorGroup;

/**
 * A saved bus route at a stop: the stop's ATCO code and the line, direction and operator that make
 * up the route's path. Its id is built from those four parts, so the same route at the same stop
 * is one favourite however often it is saved.
 */
public class FavouriteBusRoute {

    @SerializedName("atcoCode") private String atcoCode;
    @SerializedName("line") private String line;
    @SerializedName("direction") private String direction;
    @SerializedName("operator") private String operator;
    @SerializedName("operatorGroup") private OperatorGroup operatorGroup;

    public String getId() {
        return atcoCode + "/" + line + "/" + direction + "/" + operator;
    }

    public String getAtcoCode() {
        return atcoCode;
    }

    public void setAtcoCode(String atcoCode) {
        this.atcoCode = atcoCode;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public OperatorGroup getOperatorGroup() {
        return operatorGroup;
    }

    public void setOperatorGroup(OperatorGroup operatorGroup) {
        this.operatorGroup = operatorGroup;
    }
}

/*
 * Top-level envelope of the real-time train response: the board payload sits under the "data" key,
 * and anything common to refreshable responses comes from BaseRefreshResponse.
 */
package com.selridex.main.tabs.plan.realtime.rail.net.models;

import com.selridex.net.models.BaseRefreshResponse;

import com.google.gson.annotations.SerializedName;

public class RealTimeTrainResult extends BaseRefreshResponse {
    @SerializedName("data") private RealTimeTrainData data;

    public RealTimeTrainResult(RealTimeTrainData data) {
        this.data = data;
    }

    /**
     * Leaves data null until Gson or setData fills it.
     */
    public RealTimeTrainResult() {
    }

    public RealTimeTrainData getData() {
        return data;
    }

    public void setData(RealTimeTrainData data) {
        this.data = data;
    }
}

/*
 * Holds a travel alert's text and url, which Gson can fill from the JSON keys "text" and "url",
 * and lets it pass between Android components as a Parcelable. writeToParcel writes text then url,
 * and the Parcel constructor, called by CREATOR, reads them back in that same order.
 */
package com.selridex.main.tabs.plan.dashboard.net.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TravelAlertAttributes implements Parcelable {

    @SerializedName("text")    public String text;
    @SerializedName("url")     public String url;

    public TravelAlertAttributes() {
    }

    public TravelAlertAttributes(String mText, String mUrl) {
        this.text = mText;
        this.url = mUrl;
    }

    @Override
    public int describeContents() {
        // Zero because the fields are only strings and hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    /**
     * Reads must follow the write order exactly; swapping them would put the url into text.
     */
    protected TravelAlertAttributes(Parcel in) {
        this.text = in.readString();
        this.url = in.readString();
    }

    public static final Creator<TravelAlertAttributes> CREATOR = new Creator<TravelAlertAttributes>() {
        @Override
        public TravelAlertAttributes createFromParcel(Parcel source) {
            return new TravelAlertAttributes(source);
        }

        @Override
        public TravelAlertAttributes[] newArray(int size) {
            return new TravelAlertAttributes[size];
        }
    };

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}

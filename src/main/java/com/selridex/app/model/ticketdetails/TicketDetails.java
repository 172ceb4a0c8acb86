/*
 * Holds the text of one ticket's terms, such as its name, validity, booking, change and refund
 * rules and restriction messages, under the hyphenated JSON keys named by the Gson SerializedName
 * annotations. The object can pass between Android components as a Parcelable: writeToParcel lays
 * the fields out in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Only restrictionMessages and routeDescription have setters; the
 * other fields are set by Gson or read from a parcel.
 */
package com.selridex.app.model.ticketdetails;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TicketDetails implements Parcelable {

    @SerializedName("ticket-name")
    private String ticketName;

    @SerializedName("ticket-description")
    private String ticketDescription;

    @SerializedName("outward")
    private String outward;

    /**
     * The JSON key is "return", which is a Java keyword, so the field has to carry a different
     * name.
     */
    @SerializedName("return")
    private String ticketReturn;

    @SerializedName("applicable-days")
    private String applicableDays;

    @SerializedName("availability")
    private String availability;

    @SerializedName("booking")
    private String booking;

    @SerializedName("validity")
    private String validity;

    @SerializedName("train-operator")
    private String trainOperator;

    @SerializedName("booking-deadline")
    private String bookingDeadline;

    @SerializedName("break-of-journey-outward")
    private String breakOfJourneyOutward;

    @SerializedName("conditions")
    private String conditions;

    @SerializedName("changes")
    private String changes;

    @SerializedName("refunds")
    private String refunds;

    @SerializedName("fare-category")
    private String fareCategory;

    @SerializedName("sleepers")
    private String sleepers;

    @SerializedName("discounts")
    private String discounts;

    /**
     * This is the only field that is not a single string, so it goes through the parcel with the
     * list methods rather than writeString.
     */
    @SerializedName("restriction-messages")
    private List<String> restrictionMessages;

    @SerializedName("route-description")
    private String routeDescription;

    /**
     * Leaves every field null until Gson or the two setters fill them.
     */
    public TicketDetails() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional, not keyed. This order differs from the declaration order, but
        // the Parcel constructor must read in exactly this order, or each value lands in the wrong
        // field. A new field has to go in at the same position in both methods.
        dest.writeString(this.availability);
        dest.writeString(this.bookingDeadline);
        dest.writeString(this.changes);
        dest.writeString(this.conditions);
        dest.writeString(this.discounts);
        dest.writeString(this.refunds);
        dest.writeString(this.sleepers);
        dest.writeString(this.ticketDescription);
        dest.writeString(this.ticketName);
        dest.writeString(this.trainOperator);
        dest.writeString(this.validity);
        dest.writeString(this.booking);
        dest.writeString(this.outward);
        dest.writeString(this.ticketReturn);
        dest.writeString(this.breakOfJourneyOutward);
        dest.writeString(this.fareCategory);
        dest.writeString(this.applicableDays);
        // A null list is written as null, and createStringArrayList in the constructor gives back
        // null for it, or a new list holding the same strings.
        dest.writeStringList(this.restrictionMessages);
        dest.writeString(this.routeDescription);
    }

    /**
     * Called through CREATOR. It reads the parcel in the same order that writeToParcel used.
     */
    protected TicketDetails(Parcel in) {
        this.availability = in.readString();
        this.bookingDeadline = in.readString();
        this.changes = in.readString();
        this.conditions = in.readString();
        this.discounts = in.readString();
        this.refunds = in.readString();
        this.sleepers = in.readString();
        this.ticketDescription = in.readString();
        this.ticketName = in.readString();
        this.trainOperator = in.readString();
        this.validity = in.readString();
        this.booking = in.readString();
        this.outward = in.readString();
        this.ticketReturn = in.readString();
        this.breakOfJourneyOutward = in.readString();
        this.fareCategory = in.readString();
        this.applicableDays = in.readString();
        this.restrictionMessages = in.createStringArrayList();
        this.routeDescription = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a TicketDetails.
     * createFromParcel hands the parcel to the Parcel constructor, and newArray returns a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<TicketDetails> CREATOR = new Parcelable.Creator<TicketDetails>() {
        @Override
        public TicketDetails createFromParcel(Parcel source) {
            return new TicketDetails(source);
        }

        @Override
        public TicketDetails[] newArray(int size) {
            return new TicketDetails[size];
        }
    };

    public String getApplicableDays() {
        return applicableDays;
    }

    public String getAvailability() {
        return availability;
    }

    public String getBooking() {
        return booking;
    }

    public String getBookingDeadline() {
        return bookingDeadline;
    }

    public String getBreakOfJourneyOutward() {
        return breakOfJourneyOutward;
    }

    public String getChanges() {
        return changes;
    }

    public String getConditions() {
        return conditions;
    }

    public String getDiscounts() {
        return discounts;
    }

    public String getFareCategory() {
        return fareCategory;
    }

    public String getOutward() {
        return outward;
    }

    public String getRefunds() {
        return refunds;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits to it show up in this
     * object.
     */
    public List<String> getRestrictionMessages() {
        return restrictionMessages;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public String getSleepers() {
        return sleepers;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getTicketReturn() {
        return ticketReturn;
    }

    public String getTrainOperator() {
        return trainOperator;
    }

    public String getValidity() {
        return validity;
    }

    public void setRestrictionMessages(List<String> restrictionMessages) {
        this.restrictionMessages = restrictionMessages;
    }

    public void setRouteDescription(String routeDescription) {
        this.routeDescription = routeDescription;
    }
}

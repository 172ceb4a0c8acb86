/*
 * Holds one ticket from an action list; Gson reads it from JSON using the hyphenated field names,
 * and it travels between Android components as a Parcelable. Its dates come from up to three
 * departure-information blocks, outward, return and season: valid-from is the lowest of their from
 * dates, valid-to is the highest of their to dates, and both throw IllegalStateException when no
 * block is present. Millisecond values, ticket state and the season check are all derived from
 * these strings, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.LocalDateTime;

import com.selridex.app.model.ActionListTicketType;
import com.selridex.app.model.TicketState;

import date.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class ActionListTicket extends BaseTicket implements Parcelable {

    /**
     * Compared with walletJourneyType in isFlexiType, ignoring case.
     */
    private static final String TICKET_TYPE_FLEXI = "Flexi";

    @SerializedName("id")
    private String id;

    @SerializedName("status")
    private String status;

    @SerializedName("booking-reference")
    private String bookingReference;

    @SerializedName("fare-name")
    private String fareName;

    @SerializedName("journey-type")
    private String journeyType;

    @SerializedName("purchase-date")
    private String purchaseDate;

    @SerializedName("departure-location")
    private String departureLocation;

    @SerializedName("arrival-location")
    private String arrivalLocation;

    @SerializedName("load-at-station")
    private String loadAtStation;

    @SerializedName("smartcard-number")
    private String smartcardNumber;

    @SerializedName("collection-date")
    private String collectionDate;

    @SerializedName("outward")
    private TodDepartureInformation outwardInformation;

    @SerializedName("return")
    private TodDepartureInformation returnInformation;

    @SerializedName("season")
    private TodDepartureInformation seasonInformation;

    @SerializedName("order-status")
    private String orderStatus;

    @SerializedName("order-id")
    private String orderId;

    @SerializedName("wallet-journey-type")
    private String walletJourneyType;

    @SerializedName("price")
    private Integer price;

    @SerializedName("trip-id")
    private Integer tripId;

    /**
     * Read through a custom Gson adapter instead of the default enum mapping.
     */
    @SerializedName("refund-status")
    @JsonAdapter(RefundStatus.Adapter.class)
    private RefundStatus refundStatus;

    /**
     * Season tickets compare by their last valid-to date and all others by their first valid-from
     * date; both paths throw when no information block exists.
     */
    public String getComparisonDate() {
        return isSeason() ? getValidTo() : getValidFrom();
    }

    /**
     * Get the earliest departure time from {@link ActionListTicket}
     *
     * @return the season valid-from date if present, otherwise the outward departure time
     */
    public String getEarliestDepartureTime() {
        // A season valid-from date wins even when outward data exists; with no season date and no
        // outward block the result is null.
        String seasonValidFrom = seasonInformation == null ? null : seasonInformation.getValidFromDate();
        if (seasonValidFrom != null) {
            return seasonValidFrom;
        }

        return outwardInformation != null ? outwardInformation.getDepartureTime() : null;
    }

    public String getValidFrom() {
        // A raw List holds the strings, and the cast in the return recovers the String type.
        List validFroms = new ArrayList();
        if (outwardInformation != null) {
            validFroms.add(outwardInformation.getValidFromDate());
        }

        if (returnInformation != null) {
            validFroms.add(returnInformation.getValidFromDate());
        }

        if (seasonInformation != null) {
            validFroms.add(seasonInformation.getValidFromDate());
        }

        // With no block at all the ticket has no usable date, so this throws instead of returning
        // null.
        if (validFroms.isEmpty()) {
            throw new IllegalStateException("Unknown valid from date");
        }
        // Sorted as text ignoring case, then the first element is taken: from dates "0930" and
        // "1005" give "0930". This finds the earliest date only when all the strings share a
        // format whose text order matches time order.
        Collections.sort(validFroms, String.CASE_INSENSITIVE_ORDER);
        return (String) validFroms.get(0);
    }

    public String getValidTo() {
        List<String> validTos = new ArrayList<>();
        if (outwardInformation != null) {
            validTos.add(outwardInformation.getValidToDate());
        }

        if (returnInformation != null) {
            validTos.add(returnInformation.getValidToDate());
        }

        if (seasonInformation != null) {
            validTos.add(seasonInformation.getValidToDate());
        }

        if (validTos.isEmpty()) {
            throw new IllegalStateException("Unknown valid to date");
        }

        // Uses the same text sort as getValidFrom but takes the last element, so "0930" and "1005"
        // give "1005".
        Collections.sort(validTos, String.CASE_INSENSITIVE_ORDER);
        return validTos.get(validTos.size() - 1);
    }

    @Override
    public long getValidToMillis() {
        // For season tickets the end time passes through DateFormatter.adjustSeasonEnd before
        // conversion; other tickets convert the latest valid-to as it was parsed.
        LocalDateTime validTo = DateFormatter.parseDateTime(getValidTo());
        if (isSeason()) {
            return DateFormatter.toMillis(DateFormatter.adjustSeasonEnd(validTo));
        } else {
            return DateFormatter.toMillis(validTo);
        }
    }

    public boolean isFlexiType() {
        if (walletJourneyType != null) {
            // Both sides are lower-cased with the UK locale, so "FLEXI" and "flexi" both match; a
            // null type gives false.
            return walletJourneyType.toLowerCase(Locale.UK).equals(TICKET_TYPE_FLEXI.toLowerCase(Locale.UK));
        } else {
            return false;
        }
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    @Override
    public String getBookingReference() {
        return bookingReference;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public String getDepartureLocation() {
        return departureLocation;
    }

    public String getFareName() {
        return fareName;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public String getLoadAtStation() {
        return loadAtStation;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getOrderStatus() {
        return orderStatus;
    }

    public TodDepartureInformation getOutwardInformation() {
        return outwardInformation;
    }

    public Integer getPrice() {
        return price;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    @Override
    public long getPurchasedOn() {
        return DateFormatter.parseMillis(purchaseDate);
    }

    @Override
    public RefundStatus getRefundStatus() {
        return refundStatus;
    }

    public TodDepartureInformation getReturnInformation() {
        return returnInformation;
    }

    public TodDepartureInformation getSeasonInformation() {
        return seasonInformation;
    }

    public String getSmartcardNumber() {
        return smartcardNumber;
    }

    @Override
    public TicketState getState() {
        // Combines the valid-from and valid-to times with a status derived from orderStatus, and
        // throws like getValidFrom when no information block is present.
        return TicketUtils.getTicketState(getValidFromMillis(), getValidToMillis(), TicketUtils.getTicketStatus(orderStatus));
    }

    public String getStatus() {
        return status;
    }

    public Integer getTripId() {
        return tripId;
    }

    @Override
    public String getUniqueId() {
        // Returns the booking reference, the same value as getBookingReference.
        return bookingReference;
    }

    @Override
    public long getValidFromMillis() {
        return DateFormatter.parseMillis(getValidFrom());
    }

    public String getWalletJourneyType() {
        return walletJourneyType;
    }

    @Override
    public boolean hasExpiredLessThanOr28DaysAgo() {
        // Uses the latest valid-to date as parsed, without the season end adjustment that
        // getValidToMillis applies.
        return TicketUtils.hasExpiredLessThanOr28DaysAgo(DateFormatter.parseDateTime(getValidTo()));
    }

    public boolean hasRefundStatus() {
        return refundStatus != null;
    }

    @Override
    public boolean isSeason() {
        // Upper-cases both sides, so any casing of the season parameter name matches; a null or
        // empty journeyType gives false.
        return journeyType != null && !journeyType.isEmpty() && ActionListTicketType.SEASON.paramName.toUpperCase().equals(journeyType.toUpperCase());
    }

    /**
     * Required by Parcelable; rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ActionListTicket> CREATOR = new Creator<ActionListTicket>() {
        @Override
        public ActionListTicket createFromParcel(Parcel in) {
            return new ActionListTicket(in);
        }
        @Override
        public ActionListTicket[] newArray(int size) {
            return new ActionListTicket[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one must be
     * made in the other as well.
     */
    protected ActionListTicket(Parcel in) {
        id = in.readString();
        status = in.readString();
        bookingReference = in.readString();
        fareName = in.readString();
        journeyType = in.readString();
        purchaseDate = in.readString();
        departureLocation = in.readString();
        arrivalLocation = in.readString();
        loadAtStation = in.readString();
        smartcardNumber = in.readString();
        collectionDate = in.readString();
        outwardInformation = in.readParcelable(TodDepartureInformation.class.getClassLoader());
        returnInformation = in.readParcelable(TodDepartureInformation.class.getClassLoader());
        seasonInformation = in.readParcelable(TodDepartureInformation.class.getClassLoader());
        orderStatus = in.readString();
        orderId = in.readString();
        walletJourneyType = in.readString();
        // readValue restores a null price or trip id that writeValue stored, which a plain readInt
        // could not.
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        tripId = (Integer) in.readValue(Integer.class.getClassLoader());
        int refundStatusOrdinal = in.readInt();
        // -1 marks a null refund status; any other value indexes RefundStatus by ordinal, so the
        // writing and reading sides need the same declaration order for that enum.
        refundStatus = refundStatusOrdinal == -1 ? null : RefundStatus.values()[refundStatusOrdinal];
    }

    /**
     * Leaves orderStatus, orderId and walletJourneyType null, so for tickets built this way
     * isFlexiType returns false and getState receives a null order status.
     */
    public ActionListTicket(String id, String status, String bookingReference, String fareName, String journeyType, String purchaseDate, String departureLocation, String arrivalLocation, String loadAtStation, String smartcardNumber, String collectionDate, TodDepartureInformation outwardInformation, TodDepartureInformation returnInformation, TodDepartureInformation seasonInformation, Integer price, Integer tripId, RefundStatus refundStatus) {
        this.id = id;
        this.status = status;
        this.bookingReference = bookingReference;
        this.fareName = fareName;
        this.journeyType = journeyType;
        this.purchaseDate = purchaseDate;
        this.departureLocation = departureLocation;
        this.arrivalLocation = arrivalLocation;
        this.loadAtStation = loadAtStation;
        this.smartcardNumber = smartcardNumber;
        this.collectionDate = collectionDate;
        this.outwardInformation = outwardInformation;
        this.returnInformation = returnInformation;
        this.seasonInformation = seasonInformation;
        this.price = price;
        this.tripId = tripId;
        this.refundStatus = refundStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(bookingReference);
        dest.writeString(fareName);
        dest.writeString(journeyType);
        dest.writeString(purchaseDate);
        dest.writeString(departureLocation);
        dest.writeString(arrivalLocation);
        dest.writeString(loadAtStation);
        dest.writeString(smartcardNumber);
        dest.writeString(collectionDate);
        // writeParcelable accepts a null block, and readParcelable returns it as null.
        dest.writeParcelable(outwardInformation, flags);
        dest.writeParcelable(returnInformation, flags);
        dest.writeParcelable(seasonInformation, flags);
        dest.writeString(orderStatus);
        dest.writeString(orderId);
        dest.writeString(walletJourneyType);
        dest.writeValue(price);
        dest.writeValue(tripId);
        // Stores the ordinal, or -1 for null, so the reader can tell the two apart from a single
        // int.
        dest.writeInt(refundStatus == null ? -1 : refundStatus.ordinal());
    }

}

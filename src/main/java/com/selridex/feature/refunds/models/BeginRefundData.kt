/*
 * Gson maps each property to the hyphenated JSON key in its @SerializedName, so a Kotlin name can
 * differ from its key, as amount does from refund-amount and adminFee from refunds-admin-fee.
 * Every property is nullable and starts as null, so a key missing from the JSON stays null. Java
 * Serializable lets an instance travel as an Intent or Bundle extra.
 */
package com.selridex.feature.refunds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A refund as the begin-refund call sends it (booking, price, passengers and journeys) and as the
 * server answers it (token and amounts).
 */
class BeginRefundData : Serializable {
    @SerializedName("booking-reference") var bookingReference: String? = null
    @SerializedName("total-price") var totalPrice: Int? = null
    @SerializedName("adults") var adults: Int? = null
    @SerializedName("children") var children: Int? = null
    @SerializedName("outward-journey") var outwardJourney: JourneyDetails? = null
    @SerializedName("return-journey") var returnJourney: JourneyDetails? = null
    @SerializedName("refund-token") var refundToken: String? = null
    @SerializedName("refund-amount") var amount: Int? = null
    @SerializedName("ticket-count") var ticketCount: Int? = null
    @SerializedName("adult-fare") var adultFare: Int? = null
    @SerializedName("child-fare") var childFare: Int? = null
    @SerializedName("refunds-admin-fee") var adminFee: Int? = null
    @SerializedName("travel-date") var travelDate: String? = null
    @SerializedName("card-number") var cardNumber: String? = null
    @SerializedName("payment-type") var paymentType: String? = null

    /** One direction of the journey being refunded. */
    class JourneyDetails : Serializable {
        /**
         * Serializable like the outer class, because serializing a BeginRefundData also writes
         * both journey fields and would throw NotSerializableException for a field whose class is
         * not.
         */
        @SerializedName("origin") var origin: String? = null
        @SerializedName("destination") var destination: String? = null
        @SerializedName("outward-date") var outwardDate: String? = null
        @SerializedName("return-date") var returnDate: String? = null
        @SerializedName("valid-to-date") var validToDate: String? = null
        @SerializedName("ticket-type") var ticketType: String? = null
        @SerializedName("route-name") var routeName: String? = null
    }
}

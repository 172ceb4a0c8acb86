/*
 * Models one fare, filled by Gson from hyphenated JSON keys, and flattens it to and from an
 * Android Parcel. writeToParcel and Creator.createFromParcel must handle fields in exactly the
 * same order. Each nullable nested object or railcard list is preceded by a 0/1 presence int, and
 * booleans travel as 0/1 ints. Derived getters prefer the post-sales price over the base price,
 * and the companion picks the cheapest of several fare lists by summed price.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import app.rail.details.TicketTypeDetailsParams
import com.selridex.app.provider.model.FareClassType
import com.google.gson.annotations.SerializedName

/**
 * Only these constructor properties take part in the generated equals, hashCode, toString and
 * componentN functions; properties declared in the body do not.
 */
data class Fare(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("price")
        var price: Double = 0.0,

        @SerializedName("nectar-points")
        var nectarPoints: Int = 0,

        @SerializedName(value = "fare-class")
        var fareClass: String? = null,

        @SerializedName(value = "fare-name")
        var fareName: String? = null,

        @SerializedName(value = "fare-description")
        var fareDescription: String? = null,

        @SerializedName(value = "route-code")
        var routeCode: String? = null,

        @SerializedName(value = "route-description")
        var routeDescription: String? = null,

        @SerializedName(value = "fare-type")
        var fareType: String? = null,

        @SerializedName(value = "applied-braroza")
        var appliedRailcards: List<AppliedRailcard>? = null,

        @SerializedName(value = "fare-origin")
        var fareOrigin: String? = null,

        @SerializedName(value = "fare-origin-nlc")
        var fareOriginNlc: String? = null,

        @SerializedName(value = "fare-destination")
        var fareDestination: String? = null,

        @SerializedName(value = "fare-destination-nlc")
        var fareDestinationNlc: String? = null,

        @SerializedName(value = "fare-permitted-locations")
        var farePermittedLocations: List<String>? = null,

        @SerializedName(value = "is-promo-service")
        var isPromoService: Boolean = false,

        @SerializedName(value = "season-info")
        var seasonInfo: SeasonInfo? = null,

        @SerializedName(value = "is-smartcard-fare")
        var isSmartCardFare: Boolean = false,

        @SerializedName(value = "post-sales")
        var postSales: PostSalesDetails? = null,

        @SerializedName(value = "restriction-messages")
        var restrictionMessages: MutableList<String>? = null,

        @SerializedName(value = "restriction-code")
        var restrictionCode: String = "",

        @SerializedName(value = "non-refundable")
        var isNonRefundable: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fare> = Creator()

        // Returns the list whose fares add up to the lowest total price, the first one on a tie
        fun getMinFare(vararg fares: List<Fare>): List<Fare> {
            // With no lists at all there is no index 0 to return, so an empty list is returned
            // instead.
            if (fares.isEmpty()) return emptyList()
            var minPrice = Double.MAX_VALUE
            var index = 0
            // Example: lists [10.0, 5.0] and [12.0] total 15.0 and 12.0, so the second list is
            // returned.
            for (i in fares.indices) {
                var price = 0.0
                fares[i].forEach {
                    price += it.price
                }
                // An empty list totals 0.0, so it beats any list whose total is positive.
                if (minPrice > price) {
                    minPrice = price
                    index = i
                }
            }
            return fares[index]
        }
    }

    class Creator : Parcelable.Creator<Fare> {
        override fun createFromParcel(parcel: Parcel): Fare = with(parcel) {
            Fare(
                    id = readString(),
                    price = readDouble(),
                    nectarPoints = readInt(),
                    fareClass = readString(),
                    fareName = readString(),
                    fareDescription = readString(),
                    routeCode = readString(),
                    routeDescription = readString(),
                    fareType = readString(),
                    appliedRailcards = readInt().takeIf { it != 0 }?.let {
                        // Reached only when the presence flag was non-zero. The size written next
                        // by writeToParcel fixes how many railcards are read from this same
                        // parcel.
                        val size = readInt()
                        ArrayList<AppliedRailcard>(size).apply {
                            repeat(size) {
                                add(AppliedRailcard.CREATOR.createFromParcel(this@with))
                            }
                        }
                    },
                    fareOrigin = readString(),
                    fareOriginNlc = readString(),
                    fareDestination = readString(),
                    fareDestinationNlc = readString(),
                    farePermittedLocations = createStringArrayList(),
                    isPromoService = readInt() != 0,
                    seasonInfo = readInt().takeIf { it != 0 }?.let { SeasonInfo.CREATOR.createFromParcel(parcel) },
                    isSmartCardFare = readInt() != 0,
                    postSales = readInt().takeIf { it != 0 }?.let { PostSalesDetails.CREATOR.createFromParcel(parcel) },
                    restrictionMessages = createStringArrayList(),
                    restrictionCode = readString()!!,
                    isNonRefundable = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Fare?> = arrayOfNulls(size)
    }

    // Neither this nor isReturn is written to the parcel or set by the constructor, so a Fare
    // rebuilt from a parcel has null and false here.
    var transientFareClass: FareClassType? = null
    var isReturn: Boolean = false


    // A post-sales price replaces the base price even when it is 0.0. Example: price 20.0 with
    // post-sales price -4.5 gives -4.5.
    val displayPrice: Double
        get() = postSales?.price ?: price

    // True only for a strictly negative display price, such as the -4.5 above; 0.0 is not a
    // refund.
    val isRefund: Boolean
        get() = displayPrice < 0.0

    // False when there are no post-sales details.
    val isTotalToPay
        get() = postSales?.isTotalToPay ?: false

    // Case-insensitive prefix test, so "advance single" matches; a null name gives false.
    val isAdvanceFare: Boolean
        get() = fareName?.startsWith("Advance", true) ?: false

    // Case-insensitive whole-string match on "FL1"; a null fare type gives false.
    val isFlexiType: Boolean
        get() = fareType?.equals("FL1", true) ?: false

    // Zero or negative point counts give false.
    val hasNectarPoints
        get() = nectarPoints > 0

    // Only the braroza, permitted locations and season info are carried over; the rest keeps its defaults
    fun copy(): Fare {
        // A call with no arguments resolves to this function rather than the generated data-class
        // copy, so id, price and the other fields come back as constructor defaults.
        return Fare(
                appliedRailcards = appliedRailcards?.map { it.copy() },
                farePermittedLocations = farePermittedLocations?.map { it },
                seasonInfo = seasonInfo?.copy()
        )
    }

    // returns an instance of TicketTypeDetailsParams constructed with the current fare's info
    fun toParam() = TicketTypeDetailsParams(type = fareType, restrictionCode = restrictionCode, routeDescription = routeDescription)

    // Returns 0 because none of the written fields are file descriptors.
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeDouble(price)
        writeInt(nectarPoints)
        writeString(fareClass)
        writeString(fareName)
        writeString(fareDescription)
        writeString(routeCode)
        writeString(routeDescription)
        writeString(fareType)
        // Layout here is presence flag, then count, then each railcard's own fields.
        // createFromParcel reads the count only after a non-zero flag.
        if (appliedRailcards == null) writeInt(0) else {
            writeInt(1)
            writeInt(appliedRailcards!!.size)
            appliedRailcards!!.forEach { it.writeToParcel(out, flags) }
        }
        writeString(fareOrigin)
        writeString(fareOriginNlc)
        writeString(fareDestination)
        writeString(fareDestinationNlc)
        // A null list is written so that createStringArrayList reads it back as null rather than
        // as an empty list.
        writeStringList(farePermittedLocations)
        writeInt(if (isPromoService) 1 else 0)
        // A non-zero flag makes the reader hand the parcel to SeasonInfo's creator at exactly this
        // position.
        if (seasonInfo == null) writeInt(0) else {
            writeInt(1)
            seasonInfo!!.writeToParcel(out, flags)
        }
        writeInt(if (isSmartCardFare) 1 else 0)
        if (postSales == null) writeInt(0) else {
            writeInt(1)
            postSales!!.writeToParcel(out, flags)
        }
        writeStringList(restrictionMessages)
        writeString(restrictionCode)
        writeInt(if (isNonRefundable) 1 else 0)
    }

    // Holds the price and total-to-pay flag that displayPrice, isRefund and isTotalToPay read in
    // place of the fare's own values.
    class PostSalesDetails(
            @SerializedName("price")
            var price: Double = 0.0,

            @SerializedName("is-total-to-pay")
            var isTotalToPay: Boolean = false
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PostSalesDetails> = Creator()
        }

        class Creator : Parcelable.Creator<PostSalesDetails> {
            override fun createFromParcel(parcel: Parcel): PostSalesDetails = with(parcel) {
                PostSalesDetails(
                        price = readDouble(),
                        isTotalToPay = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PostSalesDetails?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        /**
         * The price is written before the flag, the order PostSalesDetails.Creator reads them back
         * in.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeDouble(price)
            writeInt(if (isTotalToPay) 1 else 0)
        }
    }
}

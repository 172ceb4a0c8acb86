/*
 * Holds the fares of one ticket kind by class, with price-sorted views, a cheapest-fare lookup, a
 * deep copy and a hand-written Parcel format. The lists stay nullable so that null and empty can
 * differ, and the parcel keeps that difference with a marker per list.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.selridex.app.provider.model.FareClassType
import com.google.gson.annotations.SerializedName

/** The fares of one kind (single or return) on a service, by class of travel. */
data class Fares(
    @SerializedName("standard-class")
    var standardClass: List<Fare>? = null,

    @SerializedName("standard-premium")
    var standardPremium: List<Fare>? = null,

    @SerializedName("first-class")
    var firstClass: List<Fare>? = null,

    @SerializedName("has-promo-service")
    var hasPromoService: Boolean = false,

    @SerializedName("restriction-code")
    var restrictionCode: String? = null,

    /** The price of moving these fares from standard to standard premium, when the server sets one. */
    @SerializedName("std-to-std-premium-upgrade-price")
    var stdToStdPremiumUpgradePrice: Double? = null
) : Parcelable {

    /**
     * False both for a null list and for an empty one.
     */
    val hasStandardClass: Boolean
        get() = !standardClass.isNullOrEmpty()

    val hasStandardPremiumClass: Boolean
        get() = !standardPremium.isNullOrEmpty()

    val hasFirstClass: Boolean
        get() = !firstClass.isNullOrEmpty()

    /**
     * sortedBy returns a new list and leaves standardClass in server order; equal prices keep
     * their relative order.
     */
    val standardClassSortedByPrice: List<Fare>?
        get() = standardClass?.sortedBy { it.price }

    val standardPremiumSortedByPrice: List<Fare>?
        get() = standardPremium?.sortedBy { it.price }

    val firstClassSortedByPrice: List<Fare>?
        get() = firstClass?.sortedBy { it.price }

    /** The cheapest fare of a class, or null when the class has none. */
    fun cheapestFareOfClass(fareClass: FareClassType): Fare? = when (fareClass) {
        // The when has no else branch, so a new FareClassType constant fails compilation here
        // until it is handled; minByOrNull gives null for an empty list and the first of several
        // equal prices.
        FareClassType.STANDARD -> standardClass
        FareClassType.STANDARD_PREMIUM -> standardPremium
        FareClassType.FIRST_CLASS -> firstClass
    }?.minByOrNull { it.price }

    /** A copy with its own lists of its own fares. */
    fun deepCopy(): Fares = copy(
        standardClass = standardClass?.map { it.copy(id = it.id) }?.toMutableList(),
        standardPremium = standardPremium?.map { it.copy(id = it.id) }?.toMutableList(),
        firstClass = firstClass?.map { it.copy(id = it.id) }?.toMutableList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each list is written as a 0/1 marker, then its items only when present, which readFares
        // mirrors.
        for (list in listOf(standardClass, standardPremium, firstClass)) {
            out.writeInt(if (list == null) 0 else 1)
            list?.let { out.writeTypedList(it) }
        }
        out.writeInt(if (hasPromoService) 1 else 0)
        out.writeString(restrictionCode)
        // writeValue tags the type, so a null upgrade price comes back as null.
        out.writeValue(stdToStdPremiumUpgradePrice)
    }

    companion object {
        private fun Parcel.readFares(): List<Fare>? = if (readInt() == 0) null else createTypedArrayList(Fare.CREATOR)

        @JvmField
        val CREATOR: Parcelable.Creator<Fares> = object : Parcelable.Creator<Fares> {
            // Arguments are evaluated left to right, so the reads follow the write order: three
            // lists, promo flag, restriction code, upgrade price.
            override fun createFromParcel(source: Parcel): Fares =
                Fares(source.readFares(), source.readFares(), source.readFares(), source.readInt() != 0, source.readString(), source.readValue(Double::class.java.classLoader) as Double?)
            override fun newArray(size: Int): Array<Fares?> = arrayOfNulls(size)
        }
    }
}

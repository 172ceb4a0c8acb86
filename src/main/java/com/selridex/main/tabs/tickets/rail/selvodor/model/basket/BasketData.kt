/*
 * Models the basket reply and lets it be passed between Android components. BasketData's derived
 * properties reach into its trip, delivery and entries, and return null whenever a link in that
 * chain is missing. It also formats the pence total as money text. It parcels itself by hand:
 * writeToParcel writes each field in a fixed sequence and CREATOR reads them back in that same
 * sequence, so the two must always change together. BasketDelivery and SelectedDeliveryOption,
 * held inside it, use generated parcelling instead.
 */
package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import formatting.FormatUtils
import com.selridex.app.model.basket.FulfilmentType
import com.selridex.app.model.selvodor.TicketAndReservationData
import kotlinx.parcelize.Parcelize

/**
 * The customer's basket: one trip with its delivery choice, watchdog (the basket id a purchase
 * sends) and costs in pence.
 */
data class BasketData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("basket-watch-dog") val basketWatchDog: String? = null,
    @SerializedName("basket-delivery") val basketDelivery: BasketDelivery? = null,
    @SerializedName("total-to-pay-in-pence") val totalCost: Int = 0,
    @SerializedName("basket-total-to-pay-in-pence") val totalToPayInPence: Int? = null,
    @SerializedName("total-cost-in-pence") val totalCostInPence: Int? = null,
    @SerializedName("existing-ticket-total-cost-in-pence") val existingTicketTotalCostInPence: Int? = null,
    @SerializedName("admin-fee-in-pence") val adminFeeInPence: Int? = null,
    @SerializedName("is-refund") val isRefund: Boolean = false,
    @SerializedName("journey-type") var journeyType: String? = null,
    @SerializedName("selected-delivery-option-type") val selectedDeliveryOptionType: FulfilmentType? = null,
    @SerializedName("all-passenger-info") val allPassengerInfo: PassengerInfo? = null,
    @SerializedName("trip") val trip: Trip? = null,
    @SerializedName("basket-messages") val basketMessages: BasketMessages? = null,
    @SerializedName("basket-details") val basketDetailsList: List<BasketDetails>? = null,
    @SerializedName("travelcard") val travelcard: BasketOptionalItem? = null,
    @SerializedName("travelcard-journey") val travelcardJourney: Journey? = null,
    @SerializedName("plus-and-first-bus-tickets") val plusAndFirstBusTickets: List<BasketOptionalItem>? = null,
    @SerializedName("selected-delivery-option-name") val selectedDeliveryOptionName: String? = null,
    @SerializedName("ticket-difference-in-pence") val ticketDifference: Int? = null,
    @SerializedName("nectar-points") val allNectarPoints: Int = 0,
    @SerializedName("discount-amount-in-pence") val discountAmountAWC: Int = 0,
    @SerializedName("discount-amount") val discountAmount: String? = null,
    @SerializedName("ticket-and-reservation-data") var ticketAndReservationData: TicketAndReservationData? = null
) : Parcelable {
    /** Nothing to pay. */
    val isZeroCost: Boolean
        get() = totalCost == 0

    /** The fares' total before the discount, in pence (the trip's fares are priced before it). */
    val totalCoastBeforeDiscount: Int
        get() = totalFarePrice ?: 0

    /** The fares' total, in pence. */
    val totalFarePrice: Int?
        get() = trip?.fareList?.sumOf { it.totalFare }

    /** The bus add-ons of each kind. */
    val addedCaltaRenTickets: List<BasketOptionalItem>?
        get() = plusAndFirstBusTickets?.filter { it.isCaltaRen }
    // Null when there is no bus list at all, and empty when none of its items has isFirstBus set.
    val addedFirstBusTickets: List<BasketOptionalItem>?
        get() = plusAndFirstBusTickets?.filter { it.isFirstBus }

    /** The travelcard once chosen. */
    val addedTravelcard: BasketOptionalItem?
        get() = travelcard?.takeIf { it.isSelectionCommitted }

    /** The delivery's collection station, smartcard load station and masked card number. */
    val collectionLocation: String?
        get() = basketDelivery?.selectedDeliveryOption?.collectionLocation
    // The station where the smartcard is loaded, which is null when no smartcard details came
    // back.
    val loadAtLocation: String?
        get() = basketDelivery?.itsoSmartCardDetails?.loadAtStation
    // The masked card number, which is also null when there are no smartcard details.
    val smartcardMasked: String?
        get() = basketDelivery?.itsoSmartCardDetails?.smartcardMasked

    /** True when a change of journey carries an admin fee. */
    fun hasAdminFee(): Boolean = (adminFeeInPence ?: 0) > 0

    /** The basket's (first) entry. */
    val basketDetails: BasketDetails?
        get() = basketDetailsList?.firstOrNull()

    /** The journey of the basket's trip. */
    val firstJourney: Journey?
        get() = trip?.journey

    /** The journeys of the basket's trip, outward and return. */
    val outwardTimetableJourneyList: List<TimetableJourney>?
        get() = firstJourney?.outwardTimetableJourneyList
    // Null when the trip or its journey is missing, the same as the outward list.
    val returnTimetableJourneyList: List<TimetableJourney>?
        get() = firstJourney?.returnTimetableJourneyList

    /** The trip's seat and bike reservations. */
    val reservations: List<Reservation>?
        get() = trip?.reservationList

    /** A basket with neither a trip nor entries. */
    fun isEmpty(): Boolean = trip == null && basketDetailsList.isNullOrEmpty()

    // The option counts as selected only once it names a fulfilment type. An option that carries
    // just a price or a station still gives false.
    fun isDeliveryOptionSelected(): Boolean = basketDelivery?.selectedDeliveryOption?.fulfilmentTypeName != null

    /** The fares of the basket's journey. */
    val fareList: List<FareData>?
        get() = basketDetails?.journey?.fareList

    /** The railcards applied over the basket's passenger groups. */
    val railcardsCount: Int?
        get() = basketDetails?.searchPassengerGroups?.sumOf { it.numberOfRailcards }

    /** The total to pay, as money text. */
    val totalDisplayCost: String
        get() = FormatUtils.formatPence(totalCost)

    // No file descriptors are written, so this returns 0.
    override fun describeContents(): Int = 0

    // Writes every constructor field once, in the order createFromParcel reads them. Inserting,
    // dropping or moving a write without the matching read shifts every later value into the wrong
    // field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(id)
        out.writeString(basketWatchDog)
        out.writeParcelable(basketDelivery, flags)
        // totalCost is non-null, so a plain int is enough here.
        out.writeInt(totalCost)
        // Nullable Ints go through writeValue, which marks null apart from a number, so a missing
        // fee is read back as null rather than 0.
        out.writeValue(totalToPayInPence)
        out.writeValue(totalCostInPence)
        out.writeValue(existingTicketTotalCostInPence)
        out.writeValue(adminFeeInPence)
        // The Boolean is stored as 1 or 0, and the reader treats only 1 as true.
        out.writeInt(if (isRefund) 1 else 0)
        out.writeString(journeyType)
        // The enum travels by its constant name, or as a null string when none is set.
        out.writeString(selectedDeliveryOptionType?.name)
        out.writeParcelable(allPassengerInfo, flags)
        out.writeParcelable(trip, flags)
        out.writeParcelable(basketMessages, flags)
        // writeList keeps a null list null through readArrayList, and writes each element with its
        // type so it can be rebuilt.
        out.writeList(basketDetailsList)
        out.writeParcelable(travelcard, flags)
        out.writeParcelable(travelcardJourney, flags)
        out.writeList(plusAndFirstBusTickets)
        out.writeString(selectedDeliveryOptionName)
        out.writeValue(ticketDifference)
        out.writeInt(allNectarPoints)
        out.writeInt(discountAmountAWC)
        out.writeString(discountAmount)
        out.writeParcelable(ticketAndReservationData, flags)
    }

    // @JvmField exposes CREATOR as a static field, which is where the Android Parcel machinery
    // looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketData> = object : Parcelable.Creator<BasketData> {
            // FulfilmentType.valueOf throws for a name that matches no constant, so a parcel
            // written with a renamed constant fails to read. filterIsInstance silently drops any
            // list element of another class.
            override fun createFromParcel(source: Parcel): BasketData {
                // This class's loader is passed to every nested read so that app-defined
                // parcelables and list elements can be instantiated.
                val loader = BasketData::class.java.classLoader
                // Arguments are read strictly in the order writeToParcel wrote them. Kotlin
                // evaluates named arguments in the order they appear, so this listing order is the
                // read order.
                return BasketData(
                    type = source.readString(),
                    id = source.readString(),
                    basketWatchDog = source.readString(),
                    basketDelivery = source.readParcelable(loader),
                    totalCost = source.readInt(),
                    totalToPayInPence = source.readValue(loader) as Int?,
                    totalCostInPence = source.readValue(loader) as Int?,
                    existingTicketTotalCostInPence = source.readValue(loader) as Int?,
                    adminFeeInPence = source.readValue(loader) as Int?,
                    isRefund = source.readInt() == 1,
                    journeyType = source.readString(),
                    selectedDeliveryOptionType = source.readString()?.let { FulfilmentType.valueOf(it) },
                    allPassengerInfo = source.readParcelable(loader),
                    trip = source.readParcelable(loader),
                    basketMessages = source.readParcelable(loader),
                    basketDetailsList = source.readArrayList(loader)?.filterIsInstance<BasketDetails>(),
                    travelcard = source.readParcelable(loader),
                    travelcardJourney = source.readParcelable(loader),
                    plusAndFirstBusTickets = source.readArrayList(loader)?.filterIsInstance<BasketOptionalItem>(),
                    selectedDeliveryOptionName = source.readString(),
                    ticketDifference = source.readValue(loader) as Int?,
                    allNectarPoints = source.readInt(),
                    discountAmountAWC = source.readInt(),
                    discountAmount = source.readString(),
                    ticketAndReservationData = source.readParcelable(loader)
                )
            }
            // Used by the framework to make typed arrays, and every slot starts null.
            override fun newArray(size: Int): Array<BasketData?> = arrayOfNulls(size)
        }
    }
}

/** The delivery part of a basket: the option the customer chose and, for a smartcard, its card. */
@Parcelize
data class BasketDelivery(
    @SerializedName("selected-delivery-option") var selectedDeliveryOption: SelectedDeliveryOption? = null,
    @SerializedName("itso-smartcard-details") val itsoSmartCardDetails: ITSOSmartCardDetails? = null
) : Parcelable

/** A chosen delivery option: its fulfilment type, price in pence and collection station. */
@Parcelize
data class SelectedDeliveryOption(
    @SerializedName("fulfilment-type-name") val fulfilmentTypeName: FulfilmentType? = null,
    @SerializedName("price-in-pence") val priceInPence: Int? = null,
    @SerializedName("collect-at-location") val collectionLocation: String? = null
) : Parcelable

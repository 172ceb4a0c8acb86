/*
 * Defines the contract for reporting a ticket shopping funnel: a product list shown, items added
 * to or removed from the basket, the basket viewed, checkout begun, payment info added and a
 * purchase completed. Each event has its own immutable payload. Most payloads repeat the same trip
 * fields (origin, destination, dates, duration, daysInAdvance, passenger counts, braroza and
 * showDiscount). The enums pair each constant with a fixed string, so implementations can report
 * those strings instead of constant names. The interface imposes no order of calls; any sequencing
 * is up to callers and implementations.
 */
package analytics

import app.analytics.mapping.Direction
import app.analytics.mapping.ServiceStatus2
import garvoria.RailcardData

/**
 * Each method takes exactly one payload and returns nothing, so a caller gets no result back
 * through this interface.
 */
interface AnalyticsTracker {

    fun beginCheckout(data: BeginCheckoutData)

    fun productListImpression(data: ProductListImpressionData)

    fun basketViewed(data: BasketViewedData)

    fun productAddedToBasket(data: ProductAddedToBasketData)

    fun addPaymentInfo(data: AddPaymentInfoData)

    fun removeFromBasket(data: RemoveFromBasketData)

    fun completePurchase(data: CompletePurchaseData)

    /**
     * Only this payload carries listParam and direction. Its products are bare ProductData with no
     * quantity wrapper, so per-item position and count can only go in ProductData's optional index
     * and quantity.
     */
    data class ProductListImpressionData(
        val startDate: String,
        val endDate: String,
        val duration: String,
        val direction: Direction,
        val additionalInfo: List<String>,
        val daysInAdvance: Int,
        val railcardsApplied: List<RailcardData>,
        val adultPax: Int,
        val childPax: Int,
        val listParam: TicketListParam,
        val products: List<ProductData>,
        val showDiscount: Boolean,
    )

    /**
     * This payload and RemoveFromBasketData have identical field lists, and only these two carry
     * numberOfChanges. A field added to one does not appear in the other unless it is edited too.
     */
    data class ProductAddedToBasketData(
        val value: Double,
        val origin: String,
        val destination: String,
        val startDate: String,
        val endDate: String,
        val duration: String,
        val numberOfChanges: Int,
        val additionalInfo: List<String>,
        val daysInAdvance: Int,
        val braroza: List<RailcardData>,
        val adultPax: Int,
        val childPax: Int,
        val products: List<ProductsData>,
        val showDiscount: Boolean,
    )

    data class RemoveFromBasketData(
        val value: Double,
        val origin: String,
        val destination: String,
        val startDate: String,
        val endDate: String,
        val duration: String,
        val numberOfChanges: Int,
        val additionalInfo: List<String>,
        val daysInAdvance: Int,
        val braroza: List<RailcardData>,
        val adultPax: Int,
        val childPax: Int,
        val products: List<ProductsData>,
        val showDiscount: Boolean,
    )

    /**
     * This payload and BeginCheckoutData share the same fields. Compared with the add and remove
     * payloads, they drop numberOfChanges and additionalInfo and add deliveryMethod.
     */
    data class BasketViewedData(
        val value: Double,
        val origin: String,
        val destination: String,
        val startDate: String,
        val endDate: String,
        val duration: String,
        val daysInAdvance: Int,
        val braroza: List<RailcardData>,
        val adultPax: Int,
        val childPax: Int,
        val deliveryMethod: String,
        val products: List<ProductsData>,
        val showDiscount: Boolean,
    )

    data class BeginCheckoutData(
        val value: Double,
        val origin: String,
        val destination: String,
        val startDate: String,
        val endDate: String,
        val duration: String,
        val daysInAdvance: Int,
        val braroza: List<RailcardData>,
        val adultPax: Int,
        val childPax: Int,
        val deliveryMethod: String,
        val products: List<ProductsData>,
        val showDiscount: Boolean,
    )

    /**
     * This payload extends the checkout fields with the chosen paymentType and a nullable
     * discount, while value stays non-null.
     */
    data class AddPaymentInfoData(
        val paymentType: PaymentType2,
        val value: Double,
        val discount: Double?,
        val origin: String,
        val destination: String,
        val startDate: String,
        val endDate: String,
        val duration: String,
        val daysInAdvance: Int,
        val braroza: List<RailcardData>,
        val adultPax: Int,
        val childPax: Int,
        val deliveryMethod: String,
        val products: List<ProductsData>,
        val showDiscount: Boolean,
    )

    /**
     * This is the only payload with transactionId and coupon. Coupon is a non-null String, so
     * callers must supply some string even when no coupon applies.
     */
    data class CompletePurchaseData(
        val value: Double,
        val coupon: String,
        val discount: Double?,
        val transactionId: String,
        val origin: String,
        val destination: String,
        val startDate: String,
        val endDate: String,
        val duration: String,
        val daysInAdvance: Int,
        val braroza: List<RailcardData>,
        val adultPax: Int,
        val childPax: Int,
        val deliveryMethod: String,
        val products: List<ProductsData>,
        val showDiscount: Boolean,
    )

    /**
     * Each constant carries a string id and a listName, and all nine ids differ from each other.
     * Looking up either field therefore finds at most one constant.
     */
    enum class TicketListParam(
        val id: String,
        val listName: String
    ) {

        TICKETS_STANDARD(
            id = "21",
            listName = "tickets_standard",
        ),

        TICKETS_STD_PREMIUM(
            id = "22",
            listName = "tickets_stdpremium",
        ),

        TICKETS_FIRST_CLASS(
            id = "23",
            listName = "tickets_firstclass",
        ),

        TICKETS_SINGLES_OUTBOUND_STANDARD(
            id = "31",
            listName = "tickets_singles_outbound_standard"
        ),

        TICKETS_SINGLES_OUTBOUND_STD_PREMIUM(
            id = "32",
            listName = "tickets_singles_outbound_stdpremium"
        ),

        TICKETS_SINGLES_OUTBOUND_FIRST_CLASS(
            id = "33",
            listName = "tickets_singles_outbound_firstclass"
        ),

        TICKETS_SINGLES_RETURN_STANDARD(
            id = "41",
            listName = "tickets_singles_return_standard"
        ),

        TICKETS_SINGLES_RETURN_STD_PREMIUM(
            id = "42",
            listName = "tickets_singles_return_stdpremium"
        ),

        TICKETS_SINGLES_RETURN_FIRST_CLASS(
            id = "43",
            listName = "tickets_singles_return_firstclass"
        )
    }

    /**
     * This wraps a product with a required quantity. ProductData also has its own nullable
     * quantity, so the two counts can disagree if both are set.
     */
    data class ProductsData(
        val quantity: Int,
        val product: ProductData,
    )

    /**
     * Index, quantity and currency default to null, so the basket and checkout payloads can omit
     * them. ProductType and discountType are nullable, whereas ticketType, productBrand and status
     * must always be given.
     */
    data class ProductData(
        val id: String,
        val name: String,
        val fareClass: FareClass,
        val price: Double,
        val productType: ProductType?,
        val ticketType: TicketType2,
        val productBrand: ProductBrand,
        val discountType: String?,
        val status: ServiceStatus2,
        val origin: String,
        val destination: String,
        val index: Int? = null,
        val quantity: Int? = null,
        val currency: String? = null,
    )

    /**
     * The strings are reported exactly as written, so "Standard Premium" contains a space while
     * "FirstClass" does not.
     */
    enum class FareClass(val firebaseValue: String) {

        STANDARD(firebaseValue = "Standard"),

        STANDARD_PREMIUM(firebaseValue = "Standard Premium"),

        FIRST_CLASS(firebaseValue = "FirstClass")
    }

    /**
     * FLEXI reports "Flexi Season" rather than a string matching its constant name.
     */
    enum class ProductType(val firebaseValue: String) {

        SINGLE(firebaseValue = "Single"),

        RETURN(firebaseValue = "Return"),

        SEASON(firebaseValue = "Season"),

        SEASON_WEEKLY(firebaseValue = "Season Weekly"),

        SEASON_MONTHLY(firebaseValue = "Season Monthly"),

        SEASON_ANNUAL(firebaseValue = "Season Annual"),

        FLEXI(firebaseValue = "Flexi Season"),
    }

    /**
     * This repeats ProductType's strings and adds OPEN_RETURN as "Open Return". No payload in this
     * interface has a field of this type.
     */
    enum class JourneyType2(val firebaseValue: String) {
        SINGLE(firebaseValue = "Single"),
        RETURN(firebaseValue = "Return"),
        OPEN_RETURN(firebaseValue = "Open Return"),
        SEASON(firebaseValue = "Season"),
        SEASON_WEEKLY(firebaseValue = "Season Weekly"),
        SEASON_MONTHLY(firebaseValue = "Season Monthly"),
        SEASON_ANNUAL(firebaseValue = "Season Annual"),
        FLEXI(firebaseValue = "Flexi Season"),
    }

    /**
     * ProductData.ticketType cannot be null, so UNKNOWN is the constant left for a ticket matching
     * none of the others.
     */
    enum class TicketType2(val firebaseValue: String) {

        ADVANCED(firebaseValue = "advanced tickets"),

        OFF_PEAK(firebaseValue = "off-peak"),

        ANYTIME(firebaseValue = "anytime"),

        EARLY_BIRD(firebaseValue = "early bird"),

        UNKNOWN(firebaseValue = "")
    }

    /**
     * Each brand reports a short code. UNKNOWN fills the non-null productBrand field when no
     * listed brand applies.
     */
    enum class ProductBrand(val firebaseValue: String) {

        FIRST_BUS(firebaseValue = "FB"),

        GREAT_WESTERN_RAILWAY(firebaseValue = "GWR"),

        TRANSPENNINE_EXPRESS(firebaseValue = "TE"),

        HULL_TRAINS(firebaseValue = "HT"),

        SOUTH_WESTERN_RAILWAY(firebaseValue = "SWR"),

        EAST_COAST_TRAINS(firebaseValue = "ECT"),

        AVANTI_WEST_COAST(firebaseValue = "AWC"),

        UNKNOWN(firebaseValue = "UNKNOWN")
    }

    /**
     * The strings are all lowercase. AddPaymentInfoData requires exactly one of these four
     * constants.
     */
    enum class PaymentType2(val firebaseValue: String) {

        GOOGLE(firebaseValue = "google"),

        APPLE(firebaseValue = "apple"),

        CARD(firebaseValue = "card"),

        PAYPAL(firebaseValue = "paypal")
    }
}

package app.config

/**
 * Which train-company flavour this build is. FlavourChecks sets each flag from the build's
 * flavour name; the derived members follow from those flags.
 */
interface FlavourProvider {
    val isTranspennineExpress: Boolean
    val isAvantiWestCoast: Boolean
    val isHullTrains: Boolean
    val isGreatWesternRailway: Boolean
    val isEastCoastTrains: Boolean
    val isSouthWesternRailway: Boolean

    /** The loyalty-club enrolment prompt shows by default only in the flavour that has the club. */
    val shouldShowClubEnrolment: Boolean
        get() = isAvantiWestCoast

    /** The flavour whose API is the Pico one (the base URL's /api/v3/pico/). */
    /** Whether the ticket search also asks for the service notices on the searched route. */
    fun hasServiceNotifications(): Boolean = true

    fun isPicoEnabled(): Boolean = isAvantiWestCoast

    /** The flavour whose orders are known by their order id rather than a booking reference (the Pico API's). */
    fun isPrimary(): Boolean = isPicoEnabled()

    /** Whether the confirmation screen's header shows its graphic (else it takes the toolbar colour). */
    fun hasGraphicHeader(): Boolean = true

    /** Whether trip summaries list the ticket type first. */
    fun showsTicketTypeFirst(): Boolean = false

    /**
     * The brand flavour limits what service cards promote: only the lead tag, and tags only on
     * services its own trains run.
     */
    val isRestricted: Boolean
        get() = isAvantiWestCoast

    /** The brand flavour warns above the services that an additional price fee may apply. */
    fun isAdditionalPriceFeeEnabled(): Boolean = isAvantiWestCoast

    /** The flavour of the train company whose own fares combine outward and return singles alike. */
    fun isTocFlavour(): Boolean = isAvantiWestCoast

    /** The bottom bar shows one More tab (Info, Settings, car parking) in place of its last tabs. */
    fun isMoreMenuEnabled(): Boolean = false

    /**
     * Refund reasons come from the server's reasons list in the flavour whose API is the Pico one;
     * the other flavours offer the five fixed reasons of the string resources.
     */
    fun usesStaticCojReasons(): Boolean = !isPicoEnabled()

    /** The wallet hides expired tickets unless a flavour opts to keep them listed. */
    fun showExpiredTickets(): Boolean = false

    /** The wallet is fetched by its date window (GET); off, it is posted with the expired refs. */
    fun isWalletEnabled(): Boolean = true

    /** The login email outlives a wallet load: a signed-in customer stays signed in until signing out. */
    fun isRememberLoginEnabled(): Boolean = true

    /** Debug builds load a smartcard ticket by card number alone. */
    fun isDebugBuild(): Boolean = com.avantiwestcoast.BuildConfig.DEBUG

    /** White-label wallets (every flavour but the one that works by ticket id) go by order status. */
    fun usesOrderStatus(): Boolean = !isNoOp()

    /**
     * The calling-points screen shows a train's coaches in the classic carriage view; the brand
     * flavour draws them in the Compose capacity header instead.
     */
    fun isCarriageViewEnabled(): Boolean = !isAvantiWestCoast

    /** The brand flavour (the only one with the Qubit tracker). */
    fun isAwc(): Boolean = isAvantiWestCoast

    /** The group's other brands (every brand flag but the one isAwc tells). */
    fun isFirstGroup(): Boolean =
        isTranspennineExpress || isHullTrains || isGreatWesternRailway || isEastCoastTrains || isSouthWesternRailway

    // The analytics flavours of app.analytics.factory.AnalyticsFactory, one per brand flag above,
    // in the order FlavourChecks declares them; the remaining flavour matches none of them.
    fun isLegacy(): Boolean = isTranspennineExpress
    fun isSimple(): Boolean = isAvantiWestCoast
    fun isDefault(): Boolean = isHullTrains
    fun isPromo(): Boolean = isGreatWesternRailway
    fun isFirebase(): Boolean = isEastCoastTrains
    fun isNoOp(): Boolean = isSouthWesternRailway

    // Account (My Account screens and the loyalty club).
    /** The flavour with the loyalty club: its enrolment state is fetched and stored. */
    fun isClubFlavour(): Boolean = shouldShowClubEnrolment

    /** My Account (login, account menu) is offered in every flavour. */
    fun isMyAccountEnabled(): Boolean = true

    // Ticket search.
    /** A promo code can be entered in every flavour; R.bool.promo_code_enabled switches the field. */
    fun isPromoCodeAvailable(): Boolean = true

    /** The default (analytics) flavour, as [isDefault]. */
    fun isDefaultFlavour(): Boolean = isDefault()

    /** The registration form's loyalty-club section shows in the club flavour. */
    fun isClubAvantiEnabled(): Boolean = isClubFlavour()

    /** The railcard count dialog lets the disabled persons railcard start with a companion adult. */
    fun isDisabledPersonsEnabled(): Boolean = true

    /** The preferences widget is submitted through its page's submitForm() rather than window.widget.submit(). */
    fun usesSubmitForm(): Boolean = false

    // Ticket details: the flavour that handles refunds, changes and the wallet by ticket id
    // (the others, the white-label ones, work by order id and rely on remote flags for post-sales
    // options). Its ticket details offer passenger assistance, whose sheet is this flavour's.
    fun isEnabled(): Boolean = isPicoEnabled()

    fun isWhiteLabel(): Boolean = !isEnabled()

    fun isLivetimesMultilegEnabled(): Boolean = isEnabled()

    /** The old ticket conditions screen lays season tickets out as seasons. */
    fun isRefundButtonEnabled(): Boolean = true

    /** A failed refund's dialog offers the support page (else its button cancels the refund). */
    fun isRailcardPromptEnabled(): Boolean = true
    /** The wallet shows refund states (refund wording, refundable expired tickets) where refunds are offered. */
    fun isRefundsEnabled(): Boolean = isRefundButtonEnabled()

    /** After a change of journey, the tickets screen switches to the buy tab instead of refreshing. */
    val isBuyTabEnabled: Boolean
        get() = !isEnabled()
    // Change of journey, upgrades and seat/bike reservations.
    /** The flavour on the Pico API, as [isPicoEnabled]. */
    fun isPicoFlavour(): Boolean = isPicoEnabled()

    /**
     * The change of journey runs its own search (the Pico change request, both legs at once)
     * instead of opening the journey search screen.
     */
    fun isChangeOfJourneyFlavour(): Boolean = isPicoEnabled()

    /** Both legs can be chosen for a change (checkboxes) where the Pico request changes them together. */
    fun usesCheckboxSelection(): Boolean = isPicoEnabled()

    /** The return leg is offered for a change whenever the ticket allows it. */
    fun canShowReturnOption(): Boolean = true

    /** No flavour changes only outward services. */
    fun isOutwardOnlyFlavour(): Boolean = false

    /** The flavours off the Pico API hand the changed ticket's own id back from a change of journey. */
    fun isStandard(): Boolean = !isPicoEnabled()

    /** The bike space screen shows its help link and caps a booking at two bikes, as the server does. */
    fun isBikeSpaceLinkEnabled(): Boolean = true
}

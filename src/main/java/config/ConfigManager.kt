/*
 * Declares the read-only switches and limits the rest of the app consults. Most members are
 * Boolean feature toggles; three are Int limits and two are String arrays. Two are functions
 * rather than properties.
 */
package config

/**
 * The app's configuration switches and limits; ConfigManagerImpl reads each one from the
 * resources.
 */
interface ConfigManager {
    val isDepartedServiceFilterEnabled: Boolean
    val isJourneyMapEnabled: Boolean
    val isTicketsTabEnabled: Boolean
    val isFavouritesBusEnabled: Boolean
    val isFavouritesRailEnabled: Boolean
    val isFavouritesBusRouteEnabled: Boolean
    val isCustomerTitleRequired: Boolean
    val serviceDepartureCutoffMinutes: Int
    val isLiveTabEnabled: Boolean
    val isArrivalBoardsEnabled: Boolean
    val isMoreTabEnabled: Boolean
    val isTvTabEnabled: Boolean
    val enabledTicketTypes: Array<String>
    val enabledTicketSeasonTypes: Array<String>
    val seasonStartDateMaxDays: Int
    val displayTimesTextHintOpenCloseButton: Int
    val isBusCallingPointsEnabled: Boolean
    val isDashboardFooterImageEnabled: Boolean
    val isBusReplacementEnabled: Boolean
    val isCarParkingEnabled: Boolean
    val isPicoEnabled: Boolean
    val isRouteDetailsStepLinesEnabled: Boolean
    /**
     * Being functions, these two keep the same call name in Java and Kotlin. The Boolean vals
     * named isX appear to Java as isX() getters, and the others as getX().
     */
    fun deleteBasketBeforePurchase(): Boolean
    val isNativeRegistrationEnabled: Boolean
    val isUnconfirmedTimetablesEnabled: Boolean
    fun showValidityDetailsOnTicketList(): Boolean
    val isNoNameRuleAppliedToPasswordValidation: Boolean
    val isClosedTrainsEnabled: Boolean
    val isDiscountIndicatorEnabled: Boolean
    val isNectarEnabled: Boolean
    val isPromoEnabled: Boolean
    val isWalkingLegsNavigationEnabled: Boolean
    val isNewSeatPickerEnabled: Boolean
    val isSavedPlacesEnabled: Boolean
    val isSaveToGoogleWalletEnabled: Boolean
}

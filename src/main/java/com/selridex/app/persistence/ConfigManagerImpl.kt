/*
 * Exposes feature flags, limits and ticket type lists, read from the app's Android resources,
 * through the ConfigManager interface. Each getter asks Resources again on every access rather
 * than caching, so the value follows whatever resource qualifiers that Resources object resolves.
 * Nothing here writes a value; changing a flag means changing the resource.
 */
package com.selridex.app.persistence

import javax.inject.Inject
import android.content.Context
import android.content.res.Resources
import com.avantiwestcoast.R
import config.ConfigManager

class ConfigManagerImpl @Inject constructor(context: Context) : BasePreferencesManagerImpl(context), ConfigManager {

    /**
     * Taken once from the constructor's context, so every getter resolves against that context's
     * resources. A missing resource makes the getter throw Resources.NotFoundException.
     */
    private val mResources: Resources = context.resources

    override val isDepartedServiceFilterEnabled: Boolean
        get() = mResources.getBoolean(R.bool.departed_service_filter_enabled)
    override val isJourneyMapEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_show_journey_map)
    override val isTicketsTabEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_show_tab_tickets)
    override val isFavouritesBusEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_favourites_bus)
    override val isFavouritesRailEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_favourites_rail)
    override val isFavouritesBusRouteEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_favourites_bus_route)
    override val isCustomerTitleRequired: Boolean
        get() = mResources.getBoolean(R.bool.customer_title_required)
    /**
     * A count of minutes taken straight from resources with no range check here, so zero or
     * negative values pass through unchanged.
     */
    override val serviceDepartureCutoffMinutes: Int
        get() = mResources.getInteger(R.integer.config_service_departure_cutoff_minutes)
    override val isLiveTabEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_show_tab_live)
    override val isArrivalBoardsEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_arrival_boards)
    override val isMoreTabEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_show_tab_more)
    override val isTvTabEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_show_tab_tv)
    /**
     * Returns the array from resources on each call; an empty array resource yields an empty array
     * here, not null.
     */
    override val enabledTicketTypes: Array<String>
        get() = mResources.getStringArray(R.array.ticket_types)
    override val enabledTicketSeasonTypes: Array<String>
        get() = mResources.getStringArray(R.array.season_ticket_types)
    override val seasonStartDateMaxDays: Int
        get() = mResources.getInteger(R.integer.config_season_start_date_max_days)
    /**
     * Read as an integer resource and returned as is.
     */
    override val displayTimesTextHintOpenCloseButton: Int
        get() = mResources.getInteger(R.integer.config_display_times_open_close_map_button_text)
    override val isBusCallingPointsEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_bus_calling_points)
    override val isDashboardFooterImageEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_show_dashboard_footer_image)
    override val isBusReplacementEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_bus_replacement)
    override val isCarParkingEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_show_car_parking)
    override val isPicoEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_pico_enabled)
    override val isRouteDetailsStepLinesEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_route_details_step_lines)
    /**
     * Exposed as a function rather than a property, but like the properties it reads the resource
     * on each call.
     */
    override fun deleteBasketBeforePurchase(): Boolean {
        return mResources.getBoolean(R.bool.delete_basket_before_review_your_order)
    }
    override val isNativeRegistrationEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_native_registration)
    override val isUnconfirmedTimetablesEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_unconfirmed_timetables)
    /**
     * Another function-style flag, also read fresh from resources on every call.
     */
    override fun showValidityDetailsOnTicketList(): Boolean = mResources.getBoolean(R.bool.config_show_validity_details_on_ticket_list)
    override val isNoNameRuleAppliedToPasswordValidation: Boolean
        get() = mResources.getBoolean(R.bool.config_no_name_rule_password_validation_applied)
    override val isClosedTrainsEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_closed_trains_enabled)
    override val isDiscountIndicatorEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_discount_indicator_enabled)
    override val isNectarEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_ITSO_enable_nectar)
    override val isPromoEnabled: Boolean
        get() = mResources.getBoolean(R.bool.promo_code_enabled)
    override val isWalkingLegsNavigationEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_walking_legs_navigation)
    override val isNewSeatPickerEnabled: Boolean
        get() = mResources.getBoolean(R.bool.new_seat_picker_enabled)
    override val isSavedPlacesEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_show_saved_places)
    /**
     * This value and the two after it are not overrides, so they are reachable only through a
     * reference typed as ConfigManagerImpl, not through ConfigManager.
     */
    val isWebTISTicketingFlowEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_web_tis_ticketing_flow)
    val isITSODirectFulfilmentEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_ITSO_enable_direct_fulfilment)
    val isSeasonCustomerDetailsPhotocardEnabled: Boolean
        get() = mResources.getBoolean(R.bool.season_ticket_customer_details_photocard_required)

    /**
     * Also absent from ConfigManager, so callers need the concrete type to reach it.
     */
    fun shouldPromoteOtherOperatorsAsCheapest(): Boolean {
        return mResources.getBoolean(R.bool.promote_other_operators_as_cheapest)
    }

    /**
     * Declared after the non-interface members but still an override, so it is available through
     * ConfigManager.
     */
    override val isSaveToGoogleWalletEnabled: Boolean
        get() = mResources.getBoolean(R.bool.config_enable_save_to_google_wallet)
}

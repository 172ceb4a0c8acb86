/*
 * Turns a list of ticket delivery options into the data for a delivery-choice menu, and maps
 * smartcard API errors to a message. buildDeliveryMenu walks the options once and picks a branch
 * by a case-insensitive match on fulfilmentTypeName. It builds one BasketHolder per shown option
 * and returns a map whose string keys callers must read exactly as written. hasItsoOption and its
 * private helper findItsoOption tell whether an ITSO option is offered for a smartcard order.
 * getSmartcardErrorMessage checks error cases in a fixed order and wraps the first match in a
 * DeliveryError; the object keeps no state between calls.
 */
package app.elviria

import android.content.Context
import app.deliveryoptions.BasketHolder
import app.deliveryoptions.DeliveryError
import expandable.GroupItem as ChangeJourneyReducer
import journeyresult.ApiResult
import journeyresult.SmartcardErrorCode as SmartcardErrorType
import app.ui.util.AppLogger
import app.ui.util.SeasonRefundState
import app.ui.util.formatSmartcardNumber
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.raldavan.net.model.ITSOSmartcardReturnData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails

object DeliveryOptionsHelper {

    /**
     * Returns the first option whose name equals "ITSO", ignoring case, and skips options with a
     * null name; returns null when none match, including for an empty list.
     */
    private fun findItsoOption(list: List<TicketDeliveryOptionsModel>): TicketDeliveryOptionsModel? {
        for (option in list) {
            val name = option.fulfilmentTypeName
            if (name != null && name.equals("ITSO", true)) {
                return option
            }
        }
        return null
    }

    fun hasItsoOption(
        listDeliveryOptions: List<TicketDeliveryOptionsModel>?,
        isSmartcardOrder: Boolean
    ): Boolean {
        // takeIf drops the list when isSmartcardOrder is false, so a null list and a non-smartcard
        // order both give false without any search.
        val option = listDeliveryOptions?.takeIf { isSmartcardOrder }
            ?.let { findItsoOption(it) }
        return option != null
    }

    /**
     * In the returned map, "deliveryOptions" holds the filtered options, "menu_items" a one-group
     * menu, and "hasEticket" and "hasItosSelected" are booleans. Items keep the input order, and
     * an option is left out when its name matches no branch or its branch guard fails.
     */
    fun buildDeliveryMenu(
        context: Context,
        listDeliveryOptions: List<TicketDeliveryOptionsModel>?,
        smartcardDetails: ITSOSmartCardDetails?,
        returnData: ITSOSmartcardReturnData?,
        params: JourneyParams?,
        deliveryOption: String?,
        collectionLocation: String?,
        smartcardMaskedNumber: ITSOSmartCardDetails?,
        isAppTesting: Boolean,
        isSmartcardOrder: Boolean?
    ): Map<String, Any> {
        val itemsMap = HashMap<String, Any>()
        val deliveryItems = ArrayList<BasketHolder>()
        val menuItems = ArrayList<ChangeJourneyReducer>()
        // Only POST and ITSO options are added here, so this list is a subset of the menu items
        // rather than a mirror of them.
        val filteredDelivery = ArrayList<TicketDeliveryOptionsModel>()
        
        // Read from a resource flag; when it is false, every POST option is skipped.
        val isPostageEnabled = context.resources.getBoolean(R.bool.config_enable_post_ticket_delivery)
        val isAnyRefundableTicket = SeasonRefundState.isAvailable(context)
        var hasEticketOption = false
        var hasItsoSelected = false
        
        // A null or empty list skips the loop, giving one menu group with no items, an empty
        // deliveryOptions list and both flags false.
        if (listDeliveryOptions?.isNotEmpty() == true) {
            // only the first postal option is offered
            var hasPostOption = false
            for (option in listDeliveryOptions) {
                if (option.fulfilmentTypeName == null) continue
                
                // Selection compares names exactly, while the branches below ignore case: with
                // deliveryOption "post" and a name "POST", the POST branch runs but the item is
                // not checked.
                val isChecked = option.fulfilmentTypeName == deliveryOption
                
                // Branches are tried top to bottom and only the first match runs, so each option
                // yields at most one item.
                when {
                    option.fulfilmentTypeName.equals("POST", true) -> {
                        // Because of hasPostOption, a second POST option in the list yields
                        // nothing, even if it is the selected one.
                        if (isPostageEnabled && !hasPostOption) {
                            filteredDelivery.add(option)
                            deliveryItems.add(
                                BasketHolder(
                                    id = option.id,
                                    iconResId = R.drawable.ic_exit_to_browser,
                                    title = "",
                                    description = "",
                                    code = 4,
                                    option = AppLogger.DeliveryOption.POST,
                                    isChecked = isChecked
                                )
                            )
                            hasPostOption = true
                        }
                    }
                    option.fulfilmentTypeName.equals("E-Ticket", true) -> {
                        val item = BasketHolder(
                            id = option.id,
                            iconResId = R.drawable.ic_mobile_pu,
                            title = context.getString(R.string.delivery_option_eticket_title),
                            description = context.getString(R.string.delivery_option_eticket_description),
                            code = 2,
                            option = AppLogger.DeliveryOption.DOWNLOAD,
                            isChecked = isChecked
                        )
                        // Set only when params exist and its smartcards list is present but empty;
                        // a null smartcards list leaves the flag false.
                        if (params != null && params.smartcards?.isEmpty() == true) {
                            hasEticketOption = true
                        }
                        deliveryItems.add(item)
                    }
                    option.fulfilmentTypeName.equals("TOD", true) -> {
                        // The pickup location text is used only for the selected option; an
                        // unselected option, or a null or empty location, gets the generic station
                        // description.
                        val description = if (isChecked && collectionLocation.isNullOrEmpty().not()) {
                            context.getString(R.string.pickup_from, collectionLocation)
                        } else {
                            context.getString(R.string.delivery_option_station_description)
                        }
                        deliveryItems.add(
                            BasketHolder(
                                id = option.id,
                                iconResId = R.drawable.ic_train_pu,
                                title = context.getString(R.string.delivery_option_station_title),
                                description = description,
                                code = 3,
                                option = AppLogger.DeliveryOption.COLLECT,
                                isChecked = isChecked
                            )
                        )
                    }
                    option.fulfilmentTypeName.equals("TransitHub", true) -> {
                        deliveryItems.add(
                            BasketHolder(
                                id = option.id,
                                iconResId = R.drawable.ic_googlepay,
                                title = context.getString(R.string.delivery_option_wallet_title),
                                description = context.getString(R.string.delivery_option_wallet_description),
                                code = 1,
                                option = AppLogger.DeliveryOption.LOAD_TO_WALLET,
                                isChecked = isChecked
                            )
                        )
                    }
                    // ITSO options reach the menu only when isAppTesting is true; otherwise they
                    // match no branch and are dropped from both the menu and deliveryOptions.
                    isAppTesting && option.fulfilmentTypeName.equals("ITSO", true) -> {
                        var descriptionOption: String
                        var otherInfoText: String? = null
                        
                        var itsoTitle = context.getString(R.string.delivery_option_load_at_station_title)
                        // These defaults stay unless the isSmartcardOrder == false branch below
                        // replaces them.
                        var smartCardMessage: DeliveryError? = DeliveryError(
                            context.getString(R.string.delivery_option_load_at_station_info),
                            R.color.contentActionPrimary
                        )
                        
                        when {
                            // returnData wins over smartcardMaskedNumber when both are present; in
                            // either case the description shows the masked card number and
                            // otherInfoText shows the load location.
                            isChecked && returnData != null -> {
                                descriptionOption = context.getString(
                                    R.string.delivery_option_smartcard_ending,
                                    returnData.itsoSmartcardNumberMasked
                                )
                                otherInfoText = context.getString(
                                    R.string.itso_load_at_location,
                                    returnData.itsoSmartcardLoadAtLocationDescription
                                )
                            }
                            isChecked && smartcardMaskedNumber?.smartcardMasked != null -> {
                                descriptionOption = context.getString(
                                    R.string.delivery_option_smartcard_ending,
                                    smartcardMaskedNumber.smartcardMasked
                                )
                                otherInfoText = context.getString(
                                    R.string.itso_load_at_location,
                                    smartcardMaskedNumber.loadAtStation
                                )
                            }
                            // Only an explicit false takes this branch; a null isSmartcardOrder
                            // falls through to the default description, the same as true.
                            isSmartcardOrder == false -> {
                                itsoTitle = context.getString(R.string.delivery_option_load_at_station_smartcard_order_title)
                                descriptionOption = context.getString(R.string.delivery_option_load_at_station_smartcard_order_description)
                                smartCardMessage = DeliveryError(
                                    context.getString(R.string.delivery_option_load_at_station_smartcard_order_info),
                                    R.color.contentActionPrimary
                                )
                            }
                            else -> {
                                descriptionOption = context.getString(R.string.delivery_option_load_at_station_description)
                            }
                        }
                        
                        // Built with positional arguments, so their order must follow the
                        // BasketHolder constructor.
                        deliveryItems.add(
                            BasketHolder(
                                option.id,
                                R.drawable.ic_itso_smartcard_logo_24,
                                itsoTitle,
                                descriptionOption,
                                6,
                                AppLogger.DeliveryOption.ITSO_FULFILLMENT,
                                otherInfoText,
                                null,
                                isChecked,
                                smartCardMessage
                            )
                        )
                        filteredDelivery.add(option)
                    }
                    // All three conditions must hold; with no refundable ticket, or when
                    // isSmartcardOrder is false or null, the option is dropped.
                    option.fulfilmentTypeName.equals("DirectFulfilment", true) &&
                            isAnyRefundableTicket && isSmartcardOrder == true -> {
                        
                        val basketSmartcard = BasketHolder(
                            id = option.id,
                            iconResId = R.drawable.ic_itso_smartcard_logo_24,
                            title = context.getString(R.string.delivery_option_load_to_smartcard_title),
                            description = context.getString(R.string.delivery_option_load_on_to_smartcard_description),
                            code = 7,
                            option = AppLogger.DeliveryOption.SMART_CARD,
                            isChecked = isChecked
                        )
                        
                        // Prefers the formatted number from smartcardDetails; the fallback from
                        // smartcardMaskedNumber is used as it is, without formatSmartcardNumber.
                        var smartcardNumber = smartcardDetails?.smartcardMasked?.formatSmartcardNumber()
                        if (smartcardNumber == null) {
                            smartcardNumber = smartcardMaskedNumber?.smartcardMasked
                        }
                        
                        // For the selected option, infoText shows the card ending when a number is
                        // known, and hasItsoSelected is set even when no number is found.
                        if (isChecked) {
                            basketSmartcard.isChecked = true
                            smartcardNumber?.let {
                                basketSmartcard.infoText = context.getString(R.string.delivery_option_smartcard_ending, it)
                            }
                            hasItsoSelected = true
                        }
                        
                        deliveryItems.add(basketSmartcard)
                    }
                }
            }
        }
        
        // All items go into a single group under one heading, and ArrayList(deliveryItems) passes
        // a new list rather than the working one.
        menuItems.add(ChangeJourneyReducer(context.getString(R.string.how_would_you_like_ticket), ArrayList(deliveryItems)))
        itemsMap["deliveryOptions"] = filteredDelivery
        itemsMap["menu_items"] = menuItems
        itemsMap["hasEticket"] = hasEticketOption
        itemsMap["hasItosSelected"] = hasItsoSelected
        return itemsMap
    }

    /**
     * Cases are checked in order and the first true one picks the string; null is returned when
     * none applies.
     */
    fun getSmartcardErrorMessage(
        context: Context,
        apiResult: ApiResult,
        journeyParams: JourneyParams?
    ): DeliveryError? {
        val errorData = apiResult.data
        val messageId = when {
            // Checked before the specific error types, so whenever hasNoSmartcardError returns
            // false the general message is used and the type checks below are never reached.
            !(hasNoSmartcardError(apiResult)) -> R.string.smartcard_general_error_msg
            errorData?.errorType == SmartcardErrorType.SMARTCARD_ERROR_LIMIT -> R.string.smartcard_full
            errorData?.errorType == SmartcardErrorType.SMARTCARD_ERROR_BLOCKED -> R.string.smartcard_blocked
            errorData?.errorType == SmartcardErrorType.SMARTCARD_ERROR_EXPIRED -> R.string.smartcard_expired
            // A null journeyParams makes both let calls yield null, which does not equal true, so
            // the child and adult cases are skipped.
            journeyParams?.let { isSingleChild(errorData, it) } == true -> R.string.smartcard_child_error_msg
            journeyParams?.let { isSingleAdult(errorData, it) } == true -> R.string.smartcard_adult_error_msg
            else -> null
        }
        
        // Every returned message uses the alert colour.
        return messageId?.let {
            DeliveryError(context.getString(it), R.color.alert)
        }
    }
}

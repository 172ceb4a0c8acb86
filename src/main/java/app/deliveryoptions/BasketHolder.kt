package app.deliveryoptions

import app.ui.util.AppLogger
import expandable.BaseChildItem

/**
 * One delivery option row of the delivery menu. code is the row's view type (1 wallet, 2 e-ticket,
 * 3 collect, 4 post, 6 load at station, 7 load to smartcard); infoText is the extra line shown
 * under a selected option (the load-at-station location); smartCardMessage the coloured note.
 */
class BasketHolder(
    val id: String?,
    var iconResId: Int,
    var title: String?,
    var description: String?,
    code: Int,
    val option: AppLogger.DeliveryOption,
    var infoText: String? = null,
    var displayOrder: Int? = null,
    var isChecked: Boolean = false,
    var smartCardMessage: DeliveryError? = null
) : BaseChildItem(code) {
    // The list and the delivery screen read these under their own names.
    val deliveryOption: AppLogger.DeliveryOption get() = option
    val selected: Boolean get() = isChecked
    var isSelected: Boolean get() = isChecked; set(value) { isChecked = value }
    val subtitle: String? get() = description
    val iconRes: Int get() = iconResId
    val stationName: String? get() = infoText
    val smartcardError: DeliveryError? get() = smartCardMessage
}

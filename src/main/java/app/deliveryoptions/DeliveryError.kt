package app.deliveryoptions

import androidx.annotation.ColorRes

/** A note shown on a delivery option row, in the given colour. */
open class DeliveryError(val message: String?, @ColorRes val colorRes: Int)

/*
 * A payment-method row with a title string and an icon; every alternative method uses the same row
 * layout.
 */
package app.payment2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.avantiwestcoast.R

/**
 * defaultSelected sets the starting value of the inherited selected flag, which can change
 * afterwards while defaultSelected keeps its value.
 */
open class AlternativePaymentMethodItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    private var defaultSelected: Boolean
) : SelectablePaymentItem(viewType = R.layout.item_pay_with_alt_method, selected = defaultSelected)

/*
 * Describes the whole upgrade screen in one immutable value: resource ids for the header, title,
 * subtitle, confirm label and benefit ticks, plus text and flags for two journey rows and their
 * prices.
 */
package selvodor.upgrade

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * journey1 is the outward or combined row and journey2 the return row.
 */
data class UpgradeViewState(

    @DrawableRes val graphicHeaderBackgroundRes: Int,

    @StringRes val titleResId: Int,

    @StringRes val confirmLabelResId: Int,

    @StringRes val subtitleResId: Int,

    @StringRes val tick1ResId: Int,

    @StringRes val tick2ResId: Int,

    @StringRes val tick3ResId: Int?,

    val journey1Label: String?,

    val journey1Text: String?,

    val journey1IsEnabled: Boolean,

    val journey1IsChecked: Boolean,

    val journey2Label: String?,

    val journey2Text: String?,

    val journey2IsVisible: Boolean,

    val journey2IsEnabled: Boolean,

    val journey2IsChecked: Boolean,

    val outwardPriceToPay: String?,

    val outwardPriceDescription: String?,

    val returnPriceToPay: String?,

    val returnPriceDescription: String?
)

/*
 * The Google Pay row, with its title and icon fixed and only the starting selection passed in.
 */
package app.payment2

import com.avantiwestcoast.R

class GooglePayItem(defaultSelected: Boolean) : AlternativePaymentMethodItem(
    R.string.payment_cards_pay_with_google_pay,
    R.drawable.ic_payment_google_pay_coj,
    defaultSelected
)

/*
 * The PayPal row, with its title and icon fixed; only the starting selection is supplied.
 */
package app.payment2

import com.avantiwestcoast.R

class PayPalItem(defaultSelected: Boolean) : AlternativePaymentMethodItem(
    R.string.payment_cards_pay_with_paypal,
    R.drawable.ic_payment_paypal_coj,
    defaultSelected
)

/*
 * Maps card type strings to the logo drawable shown for each card brand. Every named entry's value
 * equals its own name, and UNKNOWN uses a generic credit-card icon.
 */
package app.payment2

import com.avantiwestcoast.R

enum class CardLogoType(val value: String, val iconRes: Int) {
    VISA("VISA", R.drawable.card_logo_visa),
    AMEX("AMEX", R.drawable.card_logo_amex),
    CARTA_AURA("CARTA_AURA", R.drawable.card_logo_carta_aura),
    CUP("CUP", R.drawable.card_logo_cup),
    DINERS("DINERS", R.drawable.card_logo_diners),
    JCB("JCB", R.drawable.card_logo_jcb),
    MAESTRO("MAESTRO", R.drawable.card_logo_maestro),
    MASTERCARD("MASTERCARD", R.drawable.card_logo_mastercard),
    PAGO_BANCOMAT("PAGO_BANCOMAT", R.drawable.card_logo_pago_bancomat),
    /**
     * The empty value lets lookups that find no brand fall back to this entry.
     */
    UNKNOWN("", R.drawable.ic_credit_card),
}

package app.payment2

import com.avantiwestcoast.R

/**
 * value is the exact string card types are matched on; iconRes is the icon shown on a saved
 * card row.
 */
enum class PaymentCardType(val value: String, val iconRes: Int) {
    VISA("VISA", R.drawable.ic_payment_visa_coj),
    AMEX("AMEX", R.drawable.ic_payment_amex_coj),
    CARTA_AURA("CARTA_AURA", R.drawable.ic_payment_aura_coj),
    CUP("CUP", R.drawable.ic_payment_union_pay_coj),
    DINERS("DINERS", R.drawable.ic_payment_diners_club_coj),
    JCB("JCB", R.drawable.ic_payment_jcb_coj),
    MAESTRO("MAESTRO", R.drawable.ic_payment_maestro_coj),
    MASTERCARD("MASTERCARD", R.drawable.ic_payment_mastercard_coj),
    PAGO_BANCOMAT("PAGO_BANCOMAT", R.drawable.ic_payment_pago_bancomat_coj),
    /**
     * Fallback for any value no other entry matches.
     */
    UNKNOWN("", R.drawable.ic_payment_unknown);

    companion object {
        /** The entry whose value is the card type (case ignored); UNKNOWN for any other. */
        fun fromValue(value: String): PaymentCardType =
            values().firstOrNull { it != UNKNOWN && it.value.equals(value, true) } ?: UNKNOWN
    }
}

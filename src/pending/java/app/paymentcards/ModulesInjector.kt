package app.paymentcards

import app.injection.PaymentCardsDialogFragment
import app.injection.PaymentCardsFragment

/** Fills the payment cards screens' injected members from PaymentCardsModule. */
interface ModulesInjector {
    fun inject(fragment: PaymentCardsFragment)

    fun inject(fragment: PaymentCardsDialogFragment)
}

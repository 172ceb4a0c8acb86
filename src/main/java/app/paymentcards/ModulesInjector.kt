package app.paymentcards

import app.injection.PaymentCardsDialogFragment
import app.injection.PaymentCardsFragment
import dagger.Subcomponent
import modules.PaymentCardsModule

/** Fills the payment cards screens' injected members from PaymentCardsModule. */
@Subcomponent(modules = [PaymentCardsModule::class])
interface ModulesInjector {
    fun inject(fragment: PaymentCardsFragment)

    fun inject(fragment: PaymentCardsDialogFragment)
}

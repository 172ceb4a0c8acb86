/*
 * Dagger subcomponent that injects RefundConfirmationFragment using the bindings of
 * ConfirmationModule.
 */
package app.ralrilin

import app.tickets.view.RefundConfirmationFragment as RefundConfirmationFragment2
import dagger.Subcomponent

@Subcomponent(modules = [ConfirmationModule::class])
interface ConfirmationInjector {
    fun inject(fragment: RefundConfirmationFragment2)
}

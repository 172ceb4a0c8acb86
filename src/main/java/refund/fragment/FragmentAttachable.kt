/*
 * Dagger subcomponent that injects a PassengerAssistFragment using the RefundViewModelFactory
 * module.
 */
package refund.fragment

import dagger.Subcomponent
import dorradex.PassengerAssistFragment

@Subcomponent(modules = [RefundViewModelFactory::class])
interface FragmentAttachable {
    fun bindFragment(fragment: PassengerAssistFragment)
}

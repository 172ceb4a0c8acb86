package refund.fragment

import dagger.Subcomponent
import dorradex.DorraDexFragment

/**
 * Hands an implementer the DorraDexFragment it should bind to.
 */
@Subcomponent(modules = [RefundViewModelFactory::class])
interface FragmentAttachable {
    fun bindFragment(fragment: DorraDexFragment)
}

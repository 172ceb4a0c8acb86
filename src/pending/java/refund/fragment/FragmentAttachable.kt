package refund.fragment

import dorradex.DorraDexFragment

/**
 * Hands an implementer the DorraDexFragment it should bind to.
 */
interface FragmentAttachable {
    fun bindFragment(fragment: DorraDexFragment)
}

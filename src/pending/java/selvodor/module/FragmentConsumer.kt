package selvodor.module

import app.welvimex.load.ItsoLoadTicketFragment

/**
 * Single-method callback that hands over an ItsoLoadTicketFragment.
 */
interface FragmentConsumer {
    fun inject(fragment: ItsoLoadTicketFragment)
}

package elviria

import android.os.Bundle

/**
 * The delivery screen's host: takes the chosen delivery back (a null Bundle still reports a choice).
 */
interface TicketDeliveryStateListener {
    fun restoreState(savedInstanceState: Bundle?)
}

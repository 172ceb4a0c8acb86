/*
 * Looks for the ticket in a wallet whose booking reference matches the given one, and opens it
 * through the listener callback for that ticket's kind. Each of the five ticket lists is searched
 * for its first match. When several lists match, the fixed order of the when block decides, from
 * plain tickets through TOD, Google Pay and action-list to direct fulfilment tickets.
 */
package app.wallet3

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData
import mytickets2.WalletListener as WalletView

fun WalletView.openMatchingTicket(
    selectedWalletData: WalletData?,
    bookingReference: String?,
    shouldPrependRef: Boolean
) {
    // Nothing is called if the wallet data or its attributes are null, or if no list has a match.
    // A null bookingReference matches only tickets whose reference comes back null.
    selectedWalletData?.let { walletDataItem ->
        walletDataItem.attributes?.let { walletData ->
            val ticket = walletData.tickets
                ?.firstOrNull { it.getBookingReference(shouldPrependRef) == bookingReference }
            val todTicket = walletData.todTickets
                ?.firstOrNull { it.getBookingReference(shouldPrependRef) == bookingReference }
            val googlePayTicket = walletData.googlePayTicketsList
                ?.firstOrNull { it.getBookingReference(shouldPrependRef) == bookingReference }
            val actionListTicket = walletData.actionListTicketsList
                ?.firstOrNull { it.getBookingReference(shouldPrependRef) == bookingReference }
            val directFulfillmentTicket = walletData.directFulfillmentTickets
                ?.firstOrNull { it.getBookingReference(shouldPrependRef) == bookingReference }
            when {
                ticket != null -> onTicketClicked(ticket)
                todTicket != null -> onTodTicketClicked(todTicket)
                googlePayTicket != null -> onGooglePayTicketClicked(googlePayTicket)
                actionListTicket != null -> onActionListTicketClicked(actionListTicket)
                directFulfillmentTicket != null -> onDirectFulfillmentTicketClicked(directFulfillmentTicket)
            }
        }
    }
}

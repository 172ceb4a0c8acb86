package walletanalytics

/** Events of the wallet (My Tickets) screen. */
interface WalletAnalytics {
    /** A row of the wallet was opened; ticketType names its kind ("Ticket", "TodTicket", ...). */
    fun trackTicketClicked(ticketType: String)

    fun trackUserStateChanged()

    fun trackLoginWithTickets()

    fun trackLoginNoTickets()

    fun trackOpenedWithTickets()

    fun trackOpenedNoTickets()
}

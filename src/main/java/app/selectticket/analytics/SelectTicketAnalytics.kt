package app.selectticket.analytics

/** Analytics events of the ticket (fare) selection screen. */
interface SelectTicketAnalytics {
    fun onSelectTicketScreenViewed()
    fun onSelectTicketOpened()
    fun onOpenSelectTicketWithMoreSingles()
    fun onOpenSingleSelectionDemoPage()
    fun onOpenDoubleSingleFareDetails()
    fun onShowMoreOptionsClicked()
}

package app.ticketholder

/** The screen that shows a ticket-on-departure's information and closes it. */
interface TodTicketController {
    fun onCloseClicked()
}

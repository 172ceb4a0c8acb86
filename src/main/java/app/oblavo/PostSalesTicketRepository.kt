package app.oblavo

/**
 * The post-sales repository as the app module binds it (RefundRepository): the same interface as
 * TicketRepository.
 */
typealias PostSalesTicketRepository = TicketRepository

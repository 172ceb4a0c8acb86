/*
 * Fetches a ticket by its short reference as an RxJava Single, which is imported under the alias
 * Observable.
 */
package app.tickets.api

import io.reactivex.Single as Observable
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket

interface TicketApi {

    fun fetchTicket(shortTicketReference: String): Observable<UnifiedTicket>
}

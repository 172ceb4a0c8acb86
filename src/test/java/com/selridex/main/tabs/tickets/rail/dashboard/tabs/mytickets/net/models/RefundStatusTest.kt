/*
 * Parses Ticket JSON with Gson, keeping both ready-to-use fields null around the fragment under
 * test, and reads the resulting refundStatus. The tests cover text matched whatever its case,
 * UNKNOWN for unrecognised text, null for a null or blank status, and isRefundable on tickets from
 * Ticket.create.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The wallet's "refund-status" text decides whether a ticket may be refunded. */
class RefundStatusTest {

    private fun statusOf(json: String): RefundStatus? =
        Gson().fromJson("""{"ready-to-use-from":null,"ready-to-use-to":null,$json}""", Ticket::class.java).refundStatus

    @Test
    fun adapterReadsTheStatusTextWhateverItsCase() {
        assertEquals(RefundStatus.PENDING, statusOf(""""refund-status":"PENDING""""))
        assertEquals(RefundStatus.REFUNDED, statusOf(""""refund-status":"refunded""""))
        assertEquals(RefundStatus.UNKNOWN, statusOf(""""refund-status":"UnderReview""""))
    }

    @Test
    fun missingOrBlankStatusLeavesTheTicketRefundable() {
        assertNull(statusOf(""""refund-status":null"""))
        assertNull(statusOf(""""refund-status":"  """"))
        assertTrue(Ticket.create("1", null, null).isRefundable)
        // Setting PENDING on the same ticket makes it not refundable.
        assertFalse(Ticket.create("1", null, null).apply { refundStatus = RefundStatus.PENDING }.isRefundable)
    }
}

/*
 * Binds single rows of two list adapters directly, with no RecyclerView, and checks which views
 * they show and which listener callbacks their clicks fire. Each row comes from the row helper,
 * which creates a holder for the position's view type and binds it. The listener records three
 * callbacks as tagged strings in events, and the tests compare that list in order.
 */
package app.ticketdetails

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.reviewyourorder2.PurchaseState
import com.avantiwestcoast.R
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.gallania.buttons.PrimaryButtonSurface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The review-order and ticket-details lists, built and bound by their own adapters. */
@RunWith(RobolectricTestRunner::class)
class TicketDetailsAdapterTest {

    /**
     * Inflating through the app theme lets the row layouts resolve theme attributes that a bare
     * application context lacks.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    /**
     * The parent only supplies layout parameters to onCreateViewHolder; rows are never attached to
     * it.
     */
    private val parent = FrameLayout(context)
    private val events = mutableListOf<String>()

    /**
     * Only hidePaymentButton, openUrl and hideRetry are recorded (as pay:, url: and dismiss);
     * every other callback is a no-op, so it cannot show up in events.
     */
    private val listener = object : TicketDetailsView {
        override fun hidePaymentButton(paymentButtonType: PurchaseState) { events += "pay:$paymentButtonType" }
        override fun openUrl(url: String) { events += "url:$url" }
        override fun hideRetry() { events += "dismiss" }
        override fun showTicketService(ticketService: TicketService) {}
        override fun showFareSelection(journeyDescriptionData: TicketDetailsItem.JourneyDescriptionData) {}
        override fun showMessage(title: String?, message: String?) {}
        override fun showFareDetails(fareClassType: FareClassType, fareTitle: String, ticketType: TicketType?,
                                     upgradeableFare: UpgradeableFare?, upgradeableFareReturn: UpgradeableFare?,
                                     ticketService: TicketService?, ticketServiceReturn: TicketService?) {}
        override fun showTitle(title: String) {}
        override fun hideFareSelection(journeyDescriptionData: TicketDetailsItem.JourneyDescriptionData) {}
    }

    /**
     * Each call builds a fresh holder, so the row for one position never reuses the views from
     * another.
     */
    private fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.row(position: Int): View {
        val holder = onCreateViewHolder(parent, getItemViewType(position))
        onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun reviewOrderShowsOnlyTheCostsTheBasketHasAndCardPayHandsOnThePurchaseState() {
        // Only the first price and the total are set, while the other costs are null and the flags
        // false, so the rows for bus price and admin fee avoidance should be gone.
        val adapter = TicketDetailsAdapter(
            listOf(
                ReviewOrderViewData.PriceData("£42.10", null, null, null, false, null, null, null, "£42.10", "Total", false),
                ReviewOrderViewData.CardPayData(true, PurchaseState.IdleState)
            ),
            listener
        )

        val price = adapter.row(0)
        assertEquals(View.VISIBLE, price.findViewById<View>(R.id.trainPrice)!!.visibility)
        assertEquals(View.GONE, price.findViewById<View>(R.id.firstBusPrice)!!.visibility)
        assertEquals(View.GONE, price.findViewById<View>(R.id.adminFeeAvoidanceMessage)!!.visibility)

        // Clicking the inner primary button of the surface should pass on the basket's own state,
        // IdleState, through hidePaymentButton.
        adapter.row(1).findViewById<PrimaryButtonSurface>(R.id.actionButton)!!.buttonPrimary.performClick()
        assertEquals(listOf("pay:${PurchaseState.IdleState}"), events)
    }

    @Test
    fun postSalesErrorOpensItsLinkOrDismissesByItsAction() {
        // The second adapter also takes a resource provider, here wrapping the same themed
        // context.
        val adapter = TicketDetailsAdapter2(
            listOf(
                ReviewOrderItem.PostSalesErrorItem("Refund failed", "See the help page", "help page",
                    ReviewOrderItem.PostSalesErrorAction.LinkAction("https://example.com/help")),
                ReviewOrderItem.PostSalesErrorItem("Options unavailable", "Try again later", "later",
                    ReviewOrderItem.PostSalesErrorAction.DismissAction)
            ),
            listener,
            app.config.AndroidResourceProvider(context)
        )

        val link = adapter.row(0)
        assertEquals(View.GONE, link.findViewById<View>(R.id.oblaVoErrorSecondaryDescription)!!.visibility)
        // A LinkAction item's container click opens its URL, and a DismissAction click calls
        // hideRetry, recorded as dismiss.
        link.findViewById<View>(R.id.oblaVoErrorContainer)!!.performClick()
        adapter.row(1).findViewById<View>(R.id.oblaVoErrorContainer)!!.performClick()

        // One event per click, in click order, proves that each action fires only its own
        // callback.
        assertEquals(listOf("url:https://example.com/help", "dismiss"), events)
    }
}

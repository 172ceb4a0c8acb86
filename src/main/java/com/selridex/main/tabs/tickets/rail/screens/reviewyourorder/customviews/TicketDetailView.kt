/*
 * Ticket detail FrameLayout that inflates item_ticket_basket_details and holds a nullable
 * Listener, an interface that declares no methods and that this class never calls.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.avantiwestcoast.R

class TicketDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.item_ticket_basket_details, this)
    }

    var listener: Listener? = null

    interface Listener {

    }
}

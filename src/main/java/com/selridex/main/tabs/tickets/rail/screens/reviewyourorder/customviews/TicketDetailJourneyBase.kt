/*
 * Abstract FrameLayout shared by TicketDetailJourney and TicketDetailJourneySeason, so either can
 * be held as one type.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class TicketDetailJourneyBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)

/*
 * Binds the journey duration chip. When a duration string is present, it sets the chip text, an
 * accessible description, an operator icon and label, and a click handler that asks the
 * TicketDetailsView listener to show the ticket's service. The icon and label depend on how
 * toTocType classifies the service's operators. Clicks pass through the tracer before and after
 * the listener call.
 */
package app.review.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.network.requestsize.ClickTracer
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsView
import app.ui.util.TocType
import app.toc.isCurrentToc
import app.toc.toTocType
import app.ui.adapter.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.gallania.listview.ListDividerChipView

class OperatorChipViewHolder(
    itemView: View,
    private val listener: TicketDetailsView
) : BaseViewHolder<TicketDetailsItem.JourneyDescriptionChipData>(itemView) {

    override fun bind(data: TicketDetailsItem.JourneyDescriptionChipData) {
        itemView.findViewById<ListDividerChipView>(ViewIds.journeyDurationChip)!!.apply {
            // The let block ends with setOnClickListener, which returns Unit, so the result is
            // non-null exactly when durationString is non-null. A null duration hides the whole
            // chip.
            val hasDuration = data.durationString?.let {
                setChipText(it)
                setChipContentDescriptionText(data.longDurationString)

                val operators = data.ticketService.operators
                val tocType = operators.toTocType(context)

                var icon: Drawable? = null
                val operatorText = when (tocType) {
                    TocType.EXCLUSIVELY_CURRENT_TOC -> {
                        icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_toc_ticket_logo)
                        null
                    }
                    TocType.CURRENT_TOC_PLUS_OTHERS -> {
                        icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_toc_ticket_logo)
                        // The format argument counts the distinct operators that are not the
                        // current one. For operators [current, X, X, Y], the filter leaves [X, X,
                        // Y], whose set has size 2.
                        context.getString(
                            R.string.service_operator_multiple_after_currentToc,
                            operators.filterNot { operator -> operator.isCurrentToc(context) }.toSet().size
                        )
                    }
                    TocType.NOT_CURRENT_TOC -> {
                        // Two or more distinct operators give the generic multiple-operators text;
                        // otherwise the first operator is shown, so [X, X] gives X.
                        if (operators.toSet().size > 1) context.getString(R.string.service_operator_multiple)
                        else operators.first()
                    }
                    else -> null
                }

                setIconAndText(icon, operatorText)
                setOnClickListener { view -> handleChipClick(data, view) }
            } != null

            visibility = if (hasDuration) View.VISIBLE else View.GONE
        }
    }

    private fun notifyOperatorSelected(data: TicketDetailsItem.JourneyDescriptionChipData, view: View) {
        listener.showTicketService(data.ticketService)
    }

    // The click is reported to the tracer around the handler
    private fun handleChipClick(data: TicketDetailsItem.JourneyDescriptionChipData, view: View) {
        ClickTracer.onClickEnter(view)
        try {
            notifyOperatorSelected(data, view)
        } finally {
            ClickTracer.onClickExit()
        }
    }
}

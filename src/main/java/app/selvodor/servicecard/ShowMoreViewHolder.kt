/*
 * Binds the divider row that loads earlier or later trains. bind picks a label and icon for the
 * services or no-services case and sets the row's click. It then shows either the label and icon
 * or a progress view, from data.isLoading. A click marks the shared data as loading, switches the
 * row to its loading look at once and asks the listener for more results. With no listener it only
 * logs a warning.
 */
package app.selvodor.servicecard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.selvodor.TicketSelectionListener
import com.avantiwestcoast.R
import logging.Logger2
import recycler.BaseViewHolder
import servicedata.ServiceDividerViewData

class ShowMoreViewHolder(itemView: View,
                         private val onMyListener: TicketSelectionListener?) : BaseViewHolder<ServiceDividerViewData>(itemView) {

    override fun bind(data: ServiceDividerViewData) {

        // With no services the row becomes a retry prompt with a refresh icon, and showEarlier
        // does not affect the label.
        if (data.hasServices) {
            showShowMoreLabel(data.showEarlier)
        } else {
            showNoServicesState()
        }

        // The click handler is replaced on each bind so it acts on the data currently bound.
        itemView.findViewById<ConstraintLayout>(ViewIds.SHOW_MORE_ROW)!!.setOnClickListener {
            handleShowMoreClick(data, it)
        }

        // Visibility is set after text and icon, so a loading row hides both whichever case was
        // drawn.
        itemView.findViewById<TextView>(ViewIds.SHOW_MORE_LABEL)!!.visibility =
            if (data.isLoading) View.GONE else View.VISIBLE
        itemView.findViewById<ImageView>(ViewIds.SHOW_MORE_ICON)!!.visibility =
            if (data.isLoading) View.GONE else View.VISIBLE
        itemView.findViewById<View>(ViewIds.SHOW_MORE_PROGRESS)!!.visibility =
            if (data.isLoading) View.VISIBLE else View.GONE
    }

    // Surrounds the click handling with the tracer's enter/exit calls.
    private fun handleShowMoreClick(data: ServiceDividerViewData, view: View)
    {
        ClickTracer.enter(view)
        try {
            onShowMoreClicked(data)
        } finally {
            ClickTracer.exit()
        }
    }

    private fun onShowMoreClicked(data: ServiceDividerViewData) {
        onMyListener?.let {
            // The flag lives on the data object, so a later rebind of this item keeps the progress
            // view instead of the label.
            data.isLoading = true
            showLoading()

            // Earlier maps to onClose and later to onRetry; a no-services row calls onRetry unless
            // its showEarlier is set.
            if (data.showEarlier) {
                it.onClose()
            } else {
                it.onRetry()
            }
        } ?: run {
            Logger2.warn("onShowMoreClicked() invoked, but no listener found")
        }
    }

    private fun showNoServicesState() {
        val context = itemView.context

        itemView.findViewById<TextView>(ViewIds.SHOW_MORE_LABEL)!!.text =
            context.getString(R.string.tickets_buy_rail_screen_no_services_found)

        itemView.findViewById<ImageView>(ViewIds.SHOW_MORE_ICON)!!
            .setImageResource(R.drawable.ic_refresh_service_show_more)
        // Reset to 0 because a recycled view may keep the 180-degree rotation of an earlier-trains
        // row.
        itemView.findViewById<ImageView>(ViewIds.SHOW_MORE_ICON)!!.rotation = 0L.toFloat()
    }

    private fun showShowMoreLabel(showEarlier: Boolean) {
        val context = itemView.context

        itemView.findViewById<TextView>(ViewIds.SHOW_MORE_LABEL)!!.text = if (showEarlier) {
            context.getString(R.string.tickets_buy_rail_screen_show_earlier_trains)
        } else {
            context.getString(R.string.tickets_buy_rail_screen_show_later_trains)
        }

        itemView.findViewById<ImageView>(ViewIds.SHOW_MORE_ICON)!!
            .setImageResource(R.drawable.ic_chevron_down)

        // The chevron points up for earlier trains and down for later ones.
        itemView.findViewById<ImageView>(ViewIds.SHOW_MORE_ICON)!!.rotation =
            if (showEarlier) 180L.toFloat() else 0L.toFloat()
    }

    /**
     * Matches the isLoading branch of bind, so the row looks the same before and after a rebind.
     */
    private fun showLoading() {
        itemView.findViewById<View>(ViewIds.SHOW_MORE_PROGRESS)!!.visibility = View.VISIBLE
        itemView.findViewById<ImageView>(ViewIds.SHOW_MORE_ICON)!!.visibility = View.GONE
        itemView.findViewById<TextView>(ViewIds.SHOW_MORE_LABEL)!!.visibility = View.GONE
    }
}

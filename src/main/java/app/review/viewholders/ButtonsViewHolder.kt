/*
 * Binds the login row's two buttons. Each click is bracketed by ClickTracer start and end calls.
 * The primary button asks the listener to show the empty state, and the secondary text button asks
 * it to show retry. The bound LoginData itself is not read.
 */
package app.review.viewholders

import adapter.BaseViewHolder
import android.view.View
import android.widget.TextView
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.ticketdetails.ReviewOrderViewData
import app.ticketdetails.TicketDetailsView
import com.selridex.gallania.buttons.PrimaryButtonSurface

class ButtonsViewHolder(view: View, private var listener: TicketDetailsView) :
    BaseViewHolder<ReviewOrderViewData.LoginData>(view) {

    override fun bindData(data: ReviewOrderViewData.LoginData) {
        // Both lookups use !!, so a layout without these ids fails at bind time with a
        // NullPointerException.
        itemView.findViewById<PrimaryButtonSurface>(ViewIds.primaryButton)!!
            .setOnClickListener { dispatchPrimaryClick(it) }
        itemView.findViewById<TextView>(ViewIds.secondaryButton)!!
            .setOnClickListener { dispatchSecondaryClick(it) }
    }

    private fun dispatchPrimaryClick(view: View) {
        ClickTracer.onClickStart(view)
        // The finally block pairs each onClickStart with onClickEnd even when the listener throws.
        try {
            onPrimaryClick(view)
        } finally {
            ClickTracer.onClickEnd()
        }
    }

    private fun dispatchSecondaryClick(view: View) {
        ClickTracer.onClickStart(view)
        try {
            onSecondaryClick(view)
        } finally {
            ClickTracer.onClickEnd()
        }
    }

    private fun onPrimaryClick(view: View) {
        listener.showEmptyState()
    }

    private fun onSecondaryClick(view: View) {
        listener.showRetry()
    }
}

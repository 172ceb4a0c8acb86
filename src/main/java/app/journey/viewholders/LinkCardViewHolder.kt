/*
 * For MoreSinglesViewData, this row attaches a click listener to clMoreSingles that calls the
 * data's listener. Any other data type leaves the view untouched.
 */
package app.journey.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.selvodor.list.TicketSelectionViewData

internal class LinkCardViewHolder(itemView: View) : app.journey.viewholders.ItemViewHolder(itemView) {

    override fun bind(data: TicketSelectionViewData) {
        if (data is TicketSelectionViewData.MoreSinglesViewData) {
            itemView.findViewById<ConstraintLayout>(ViewIds.clMoreSingles)!!.setOnClickListener { view ->
                view.onClick(data)
            }
        }
    }

    private fun View.runAction(data: TicketSelectionViewData) {
        // The cast holds because bind sets up this click path only for MoreSinglesViewData.
        with(data as TicketSelectionViewData.MoreSinglesViewData) {
            listener.onMoreSinglesClicked()
        }
    }

    private fun View.onClick(data: TicketSelectionViewData) {
        // The trace enter and exit calls wrap the action. Because exit sits in finally, it runs
        // even if the listener throws.
        ClickTracer.onClickEnter(this)
        try {
            runAction(data)
        } finally {
            ClickTracer.onClickExit()
        }
    }
}

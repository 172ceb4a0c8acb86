/*
 * Binds a SeatListItem.SeatItem to one SeatSelectorView and forwards clicks on the row to the
 * SeatClickListener, together with the row's adapter position.
 */
package app.ui.holders

import android.view.View
import androidx.core.content.ContextCompat
import app.instrumentation.ClickInstrumentation
import app.listeners.SeatClickListener
import com.avantiwestcoast.R.id as ViewIds
import app.recycler.BaseViewHolder
import app.seatselection.SeatListItem
import com.selridex.feature.calrenia.view.SeatSelectorView

class SeatViewHolder(private val view: View, private val clickListener: SeatClickListener) :
    BaseViewHolder<SeatListItem.SeatItem>(view) {

    override fun bind(item: SeatListItem.SeatItem) {
        with(view) {
            // priceInPence is loaded as a drawable resource for the seat icon; when it is null,
            // the icon is left as it was.
            item.priceInPence?.let {
                findViewById<SeatSelectorView>(ViewIds.seatSelector)!!
                    .setSeatIcon(ContextCompat.getDrawable(context, it))
            }

            findViewById<SeatSelectorView>(ViewIds.seatSelector)!!.setSeatNumber(item.seatCode)
            findViewById<SeatSelectorView>(ViewIds.seatSelector)!!.setSeatSelected(item.selected)

            // Each bind replaces the click listener, so the lambda captures the item that was just
            // bound, while adapterPosition is read at the moment of the click.
            setOnClickListener { clickedView ->
                // The click is reported to the instrumentation around the listener call
                ClickInstrumentation.onClickStart(clickedView)
                // The finally block pairs every onClickStart with an onClickEnd, even when the
                // listener throws.
                try {
                    clickListener.onSeatClicked(adapterPosition, item)
                } finally {
                    ClickInstrumentation.onClickEnd()
                }
            }
        }
    }
}

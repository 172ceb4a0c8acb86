/*
 * The shared base for the ticket-selection list rows. Each subclass fills its view from a single
 * TicketSelectionViewData in bind.
 */
package app.journey.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selvodor.list.TicketSelectionViewData

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: TicketSelectionViewData)
}

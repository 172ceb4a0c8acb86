/*
 * A list row whose bind ignores its data, so the view stays as it was inflated.
 */
package app.journey.viewholders

import android.view.View
import app.selvodor.list.TicketSelectionViewData

internal class EmptyViewHolder(itemView: View) : app.journey.viewholders.ItemViewHolder(itemView) {

    override fun bind(data: TicketSelectionViewData) {
        // no op
    }
}

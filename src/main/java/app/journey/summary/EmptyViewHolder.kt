/*
 * Binds no data, so the row shows only what its layout already holds.
 */
package app.journey.summary

import android.view.View

class EmptyViewHolder(
    itemView: View
) : JourneySummaryViewHolder(itemView) {

    override fun bind(journeySummaryAdapterData: JourneySummaryViewData) {
        /* no op */
    }
}

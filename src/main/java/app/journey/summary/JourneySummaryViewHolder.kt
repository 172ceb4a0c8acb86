/*
 * Base holder whose bind receives each journey summary item from the adapter.
 */
package app.journey.summary

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class JourneySummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(journeySummaryAdapterData: JourneySummaryViewData)
}

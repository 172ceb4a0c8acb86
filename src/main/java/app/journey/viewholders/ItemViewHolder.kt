package app.journey.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selvodor.list.SelvoDorViewData

/**
 * Each subclass binds only the SelvoDorViewData subtype it handles and ignores others.
 */
abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: SelvoDorViewData)
}

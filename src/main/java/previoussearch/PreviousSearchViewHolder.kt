/*
 * Binds a previous search item to its row by setting both location titles and an accessibility
 * description built from them. Clicking the row sends that item's locations to the listener.
 */
package previoussearch

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.avantiwestcoast.R.id as ViewIds

class PreviousSearchViewHolder(itemView: View, private val listener: PreviousSearchListener) : BaseViewHolder<PreviousSearchItem>(itemView) {
    override fun bind(data: PreviousSearchItem) {
        // The non-null assertions throw if the row layout lacks any of these ids.
        itemView.findViewById<TextView>(ViewIds.location_from_title)!!.text = data.locationFrom.title
        itemView.findViewById<TextView>(ViewIds.location_to_title)!!.text = data.locationTo.title
        // The description string is formatted with the from title and then the to title.
        itemView.findViewById<ConstraintLayout>(ViewIds.recent_search_container)!!.contentDescription = itemView.context.getString(R.string.content_description_recent_search, data.locationFrom.title, data.locationTo.title)
        // Each bind installs a new listener, so a recycled row reports the item it was last bound
        // to.
        itemView.setOnClickListener { onItemClick(data) }
    }

    private fun onItemClick(data: PreviousSearchItem) {
        listener.onSearchSelected(data.locationFrom, data.locationTo)
    }
}

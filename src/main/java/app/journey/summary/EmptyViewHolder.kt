package app.journey.summary

import android.view.View

class EmptyViewHolder(
    itemView: View
) : GalneTorViewHolder(itemView) {

    /**
     * This holder shows no data, so the row needs nothing bound.
     */
    override fun bind(galneTorAdapterData: GalneTorViewData) {
        /* no op */
    }
}

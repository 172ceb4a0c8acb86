package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import daldazo.CoachListItem

/** A row of the seat picker's coach list; the header row shows its layout as it is. */
open class CoachViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: CoachListItem) {}
}

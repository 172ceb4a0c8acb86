/*
 * Base seat cell with a no-op bind; holders that don't override it bind nothing.
 */
package app.seatview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import seats.SeatViewData

open class SeatViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    val itemView: View get() = view

    open fun bind(viewData: SeatViewData, showCapacity: Boolean) {}
}

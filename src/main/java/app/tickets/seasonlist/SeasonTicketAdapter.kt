/*
 * RecyclerView adapter that shows one row per season ticket type and passes taps to the
 * onTypeSelected callback. Every row uses the same layout with web-link views. The view holder
 * writes the type's title, but for SEASON_CUSTOM it substitutes fixed unavailable and description
 * strings and reveals the web-link group.
 */
package app.tickets.seasonlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R
import com.selridex.app.SeasonTicketType

class SeasonTicketAdapter(
    private val seasonTypes: List<SeasonTicketType>,
    private val onTypeSelected: (SeasonTicketType) -> Unit
) :
    RecyclerView.Adapter<SeasonTicketAdapter.SeasonViewHolder>() {

    override fun getItemCount(): Int = seasonTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder =
        SeasonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_ticket_type_season_with_weblink,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val seasonType = seasonTypes[position]
        holder.bind(seasonType)
        // The listener is set again on each bind, so a recycled row reports the type at its
        // current position rather than an earlier one.
        holder.itemView.setOnClickListener { view ->
            dispatchSelection(seasonType, view)
        }
    }

    private fun dispatchSelection(seasonType: SeasonTicketType, view: View) {
        onTypeSelected(seasonType)
    }

    class SeasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(ticketType: SeasonTicketType) {
            val isCustomSeason = ticketType == SeasonTicketType.SEASON_CUSTOM
            with(itemView) {
                // Visibility is assigned on every bind, not just for the custom type, so a
                // recycled row that showed the links earlier is hidden again.
                findViewById<Group>(R.id.ticketWebLinkViews)!!.visibility =
                    if (isCustomSeason) View.VISIBLE else View.GONE
                if (isCustomSeason) {
                    findViewById<TextView>(R.id.ticketTypeTitle)!!.setText(R.string.tickets_type_unavailable)
                    findViewById<TextView>(R.id.ticketTypeDescription)!!.setText(R.string.tickets_type_season_description)
                } else {
                    findViewById<TextView>(R.id.ticketTypeTitle)!!.setText(ticketType.title)
                }
            }
        }
    }
}

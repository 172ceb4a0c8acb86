/*
 * RecyclerView adapter over one train's carriages: setData stores a copy of the list and
 * refreshes, and each bind picks the cell's text and an occupancy colour resource.
 */
package qq

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.OccupancyLevel
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityVehicle as Carriage

/**
 * Shows one cell per carriage: its label on a colour for how busy it is.
 */
class CarriageAdapter : RecyclerView.Adapter<CarriageAdapter.CarriageViewHolder>() {

    /**
     * Starts empty, so no cells show until setData is called.
     */
    private var carriages: List<Carriage> = emptyList()

    /** An unchanged list is redrawn only when forceRedraw is set. */
    fun setData(carriages: List<Carriage>, forceRedraw: Boolean = false) {
        // Compared with list equality, so a new list holding equal carriages also counts as
        // unchanged.
        if (!forceRedraw && carriages == this.carriages) return
        // A copy is kept, so later changes to the caller's list do not change what the adapter
        // shows.
        this.carriages = carriages.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = carriages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarriageViewHolder =
        CarriageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.carriage_item, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: CarriageViewHolder, position: Int) {
        val carriage = carriages[position]
        // Falls back from displayText to coach to an empty string, so a recycled holder never
        // keeps its old text.
        holder.label.text = carriage.displayText ?: carriage.coach ?: ""
        holder.label.setBackgroundColor(
            ContextCompat.getColor(
                holder.label.context, when (carriage.occupancy) {
                    // LOW, MEDIUM and HIGH get their own colours; any other value, null included,
                    // gets the no-data colour.
                    OccupancyLevel.LOW -> R.color.carriage_occupancy_low
                    OccupancyLevel.MEDIUM -> R.color.carriage_occupancy_medium
                    OccupancyLevel.HIGH -> R.color.carriage_occupancy_high
                    else -> R.color.carriage_occupancy_none
                }
            )
        )
    }

    class CarriageViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}

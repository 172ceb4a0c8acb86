/*
 * Shows car park search results as a tappable list. Tapping a row reports that car park's site id
 * and name to the listener given at construction. setResults replaces the whole list and redraws
 * it. onBindViewHolder sets each row's name and a click handler that looks the result up again by
 * its bound position.
 */
package app.carpark.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R
import com.selridex.app.model.carparking.CarParkSearchResult

class CarParkSearchAdapter(private val adapterCallback: OnCarParkSelectedListener)
    : RecyclerView.Adapter<CarParkSearchAdapter.CarParkSearchViewHolder>() {

    /**
     * Each read returns a fresh copy, so callers cannot change the adapter's list.
     * onBindViewHolder and onResultClicked read through this getter, so every call copies the
     * list.
     */
    val results: List<CarParkSearchResult>
        get() = _results.toList()

    private val _results: MutableList<CarParkSearchResult> = mutableListOf()

    override fun onBindViewHolder(holder: CarParkSearchViewHolder, position: Int) {
        val result = results[position]
        holder.locationName.text = result.carParkName
        // The click handler keeps the position from bind time and uses it to find the result when
        // the row is tapped.
        holder.itemView.setOnClickListener {
            onResultClicked(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarParkSearchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_location_car_park, parent, false)
        return CarParkSearchViewHolder(view)
    }

    override fun getItemCount(): Int = _results.size

    fun setResults(value: List<CarParkSearchResult>) {
        _results.clear()
        _results.addAll(value)
        notifyDataSetChanged()
    }

    private fun onResultClicked(position: Int, view: View?) {
        adapterCallback.onCarParkSelected(
            results[position].siteId,
            results[position].carParkName
        )
    }

    class CarParkSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once per holder. The !! throws if the layout has no view with this
         * id.
         */
        val locationName: TextView = itemView.findViewById<TextView>(ViewIds.carParkLocationName)!!
    }
}

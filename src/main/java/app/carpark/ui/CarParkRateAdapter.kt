/*
 * Shows a list of car park rates in a RecyclerView, one row per rate. Each row takes its label
 * from the rate's name and its value from the rate's first sub-rate. setRates replaces the whole
 * list and redraws every row. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * fills the CarParkInfoItem inside it.
 */
package app.carpark.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R
import com.selridex.app.model.carparking.CarParkRate
import com.selridex.main.tabs.carparking.view.CarParkInfoItem

class CarParkRateAdapter : RecyclerView.Adapter<CarParkRateAdapter.CarParkRateViewHolder>() {

    private val rates: MutableList<CarParkRate> = mutableListOf()

    override fun onBindViewHolder(holder: CarParkRateViewHolder, position: Int) {
        val rate = rates[position]
        // The !! throws if the inflated row has no view with this id.
        holder.itemView.findViewById<CarParkInfoItem>(ViewIds.carParkRateInfoItem)!!.apply {
            // The name is parsed as HTML and turned into plain text, so markup tags are not shown.
            setLabel(Html.fromHtml(rate.name).toString())
            val subRate = rate.subRates.firstOrNull()
            // A rate with no sub-rates shows an empty value, and sub-rates after the first are
            // never shown.
            val value = subRate?.rate1 ?: ""
            setValue(value)
            // The first row hides its separator, so separators appear only between rows.
            if (position == 0) {
                setSeparatorVisibility(false)
            } else {
                setSeparatorVisibility(true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarParkRateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_car_park_rate, parent, false)
        return CarParkRateViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rates.size
    }

    fun setRates(value: List<CarParkRate>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not change the display until setRates is called again.
        rates.clear()
        rates.addAll(value)
        notifyDataSetChanged()
    }

    class CarParkRateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Shows previous ticket searches in a RecyclerView and forwards a tapped row's locations to the
 * ticket search presenter. Items come in through submitItems, each item's viewType picks the
 * layout to inflate, and each view holder reports clicks back through this adapter acting as a
 * PreviousSearchListener.
 */
package previoussearch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation
import app.ticketsearch.TicketSearchPresenter
import javax.inject.Inject

class PreviousSearchAdapter @Inject constructor(
    private val presenter: TicketSearchPresenter
) : RecyclerView.Adapter<BaseViewHolder<PreviousSearchItem>>(),
        PreviousSearchListener {

    private var items = emptyList<PreviousSearchItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PreviousSearchItem> {
        // The viewType is used directly as a layout resource id, as supplied by getItemViewType.
        val layout = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_previous_ticket_search -> PreviousSearchViewHolder(layout, this)
            else -> {
                // For any other viewType, a warning is logged and the default row layout is
                // inflated again, so the first inflated view goes unused.
                timber.log.Timber.w("Viewtype not implemented, falling back to Backup View (${PreviousSearchAdapter::class.java.simpleName})")
                PreviousSearchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_previous_ticket_search, parent, false), this)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the item's layout id, which becomes the viewType passed to onCreateViewHolder.
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<PreviousSearchItem>, position: Int) {
        holder.bind(items[position])
    }

    fun submitItems(adapterDataSet: List<PreviousSearchItem>) {
        // Replaces the list reference outright; notifyDataSetChanged then redraws every row, with
        // no diffing.
        items = adapterDataSet
        notifyDataSetChanged()
    }

    override fun onSearchSelected(
        locationFrom: FirstGroupLocation,
        locationTo: FirstGroupLocation
    ) {
        // Holders call this through the listener interface, so taps reach the presenter only via
        // the adapter.
        presenter.onLocationsChanged(locationFrom, locationTo)
    }
}

/*
 * Shows a list of TicketSelectionViewData rows in a RecyclerView, with one row kind per layout.
 * Each row's layout resource doubles as its view type, so onCreateViewHolder inflates the view
 * type directly and picks the matching holder, and onBindViewHolder hands the row to that holder.
 * The adapter is itself a TicketSelectionListener: it forwards each card callback to the listener
 * given with the latest data in setViewData. Before that call, callbacks are dropped.
 */
package app.selvodor.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import config.ConfigManager
import app.journey.viewholders.EmptyViewHolder
import app.journey.viewholders.ItemViewHolder
import app.journey.viewholders.LinkCardViewHolder
import app.journey.viewholders.MessageViewHolder
import app.journey.viewholders.PlaceholderViewHolder
import app.journey.viewholders.PromoBannerViewHolder
import app.journey.viewholders.ServiceNotificationViewHolder
import app.journey.viewholders.TicketSelectionViewHolder
import app.logging.Logger
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare

class TicketSelectionAdapter(
        private val configManager: ConfigManager
) : RecyclerView.Adapter<ItemViewHolder>(),
        TicketSelectionListener {

    private var viewData: List<TicketSelectionViewData> = emptyList()
    private var listener: TicketSelectionListener? = null

    /**
     * Replaces both the rows and the listener together; notifyDataSetChanged rebinds every row,
     * because no per-item changes are worked out.
     */
    fun setViewData(viewData: List<TicketSelectionViewData>,
                    inListener: TicketSelectionListener) {
        this.viewData = viewData
        this.listener = inListener
        notifyDataSetChanged()
    }

    /**
     * The row's layout id, for example R.layout.item_ticket_selection_divider for a
     * DividerViewData, which onCreateViewHolder then inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return viewData[position].viewType
    }

    override fun getItemCount(): Int {
        return viewData.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflating viewType works because each view type is a layout id; attachToRoot false
        // leaves adding the view to the RecyclerView.
        val view = LayoutInflater.from(viewGroup.context).inflate(viewType, viewGroup, false)

        return when (viewType) {
            R.layout.item_ticket_selection_header -> PlaceholderViewHolder(view)
            R.layout.item_ticket_selection_ticket_card -> TicketSelectionViewHolder(view, configManager)
            R.layout.item_ticket_selection_divider -> EmptyViewHolder(view)
            R.layout.item_ticket_selection_banner -> PromoBannerViewHolder(view)
            R.layout.item_ticket_selection_more_singles -> LinkCardViewHolder(view)
            R.layout.item_service_notification -> ServiceNotificationViewHolder(view)
            R.layout.item_selection_messaging_banner -> MessageViewHolder(view)

            else -> {
                // Unknown view types fall back to the header layout
                Logger.log("Viewtype not implemented, falling back to Backup View (${TicketSelectionAdapter::class.java.simpleName})")
                val backupLayout = R.layout.item_ticket_selection_header
                val backupView = LayoutInflater.from(viewGroup.context).inflate(backupLayout, viewGroup, false)
                PlaceholderViewHolder(backupView)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(viewData[position])
    }

    /**
     * Each forwarding call uses ?., so a click that arrives before setViewData has set a listener
     * does nothing.
     */
    override fun onFareSelected(fare: Fare) {
        listener?.onFareSelected(fare)
    }

    override fun onFareInfoClicked(fare: Fare) {
        listener?.onFareInfoClicked(fare)
    }

    override fun onBannerActionClicked() {
        listener?.onBannerActionClicked()
    }

    override fun onMoreSinglesClicked() {
        listener?.onMoreSinglesClicked()
    }

    override fun onDoubleSingleFareSelected(doubleSingleFare: DoubleSingleFare) {
        listener?.onDoubleSingleFareSelected(doubleSingleFare)
    }

    override fun onDoubleSingleFareInfoClicked(doubleSingleFare: DoubleSingleFare) {
        listener?.onDoubleSingleFareInfoClicked(doubleSingleFare)
    }
}

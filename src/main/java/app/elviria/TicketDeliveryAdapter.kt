/*
 * An expandable list adapter that shows delivery options, with group headers and BasketHolder
 * children. Each view type from 0 to 7 picks both a holder class in onCreateViewHolder and a
 * layout in getItemLayout, so the two mappings must change together. onBindViewHolder sends each
 * child to its holder's bind according to its childType. A tap on a child goes through onBindItem
 * to the registered ItemClickListener. The selection is held in each BasketHolder's selected flag,
 * not in the adapter, and findSelectedItem reads it back.
 */
package app.elviria

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R
import com.selridex.app.ui.adapter.expandablerecycleradapter.CustomViewHolder
import com.avantiwestcoast.R.id as ViewIds
import app.ui.util.AppLogger.DeliveryOption
import expandablelist.BaseAdapter
import expandable.BaseChildItem
import expandable.GroupItem as GroupHeaderItem
import app.deliveryoptions.BasketHolder
import deliverymodel.ITSODeliveryDisabled
import app.deliveryoptions.DeliveryError as ReadSmartcardError

class TicketDeliveryAdapter(context: Context?) : BaseAdapter<CustomViewHolder>(context) {

    /**
     * Null until setItemClickListener is called, and clicks are dropped while it stays null.
     */
    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onChildItemClick(childItem: BasketHolder?, position: Int)
    }

    /**
     * Scans every child of every group. If more than one child is flagged selected, the last one
     * found wins; if none is selected, the result is null.
     */
    fun findSelectedItem(): BasketHolder? {
        var selectedItem: BasketHolder? = null
        val itemList = parentItems
        for (i in 0 until itemList.size) {
            val menuItem = itemList[i]
            for (childInList in menuItem.children) {
                if (childInList is BasketHolder && childInList.selected) {
                    selectedItem = childInList
                }
            }
        }
        return selectedItem
    }

    /**
     * View types 1 to 3 share HolderTodWallet but use the default layout, so that layout must hold
     * the views that HolderTodWallet looks up. An unknown type returns null.
     */
    override fun onCreateViewHolder(view: View, viewType: Int): CustomViewHolder? = when (viewType) {
        0 -> HolderDefault(view)
        1, 2, 3 -> HolderTodWallet(view)
        4, 5 -> HolderPostAndSmartCard(view)
        6, 7 -> HolderTodWalletITSO(view)
        else -> null
    }

    override fun onBindViewHolder(viewHolder: CustomViewHolder, position: Int) {
        val item = getItem(position)
        if (item is GroupHeaderItem) {
            viewHolder?.setGroupName(item.groupName)
        } else if (item is BasketHolder) {
            // Each cast assumes the holder for this position was made from a view type equal to
            // the item's childType; if not, a ClassCastException is thrown. childType 0 binds
            // nothing. Wallet types pass selected as true, and post and smartcard types pass
            // false.
            when {
                item.childType == 4 || item.childType == 5 -> (viewHolder as HolderPostAndSmartCard).bind(item, false)
                item.childType == 1 -> (viewHolder as HolderTodWallet).bind(item, true)
                item.childType == 2 || item.childType == 3 -> (viewHolder as HolderTodWallet).bind(item, true)
                item.childType == 6 || item.childType == 7 -> (viewHolder as HolderTodWalletITSO)
                        .bind(item, true)
            }
        }
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun getItemLayout(viewType: Int): Int {
        return when (viewType) {
            4, 5 -> R.layout.item_ticket_delivery_post
            6, 7 -> R.layout.item_ticket_delivery_itso
            else -> R.layout.item_ticket_delivery_default
        }
    }

    override fun getTitleLayout(): Int = R.layout.item_payment_update_title

    /**
     * Throws ClassCastException if the child is not a BasketHolder.
     */
    override fun onBindItem(item: BaseChildItem, position: Int) {
        if (itemClickListener != null) {
            itemClickListener!!.onChildItemClick(item as BasketHolder, position)
        }
    }

    abstract class BaseHolder(itemView: View) : CustomViewHolder(itemView)
    class HolderDefault(itemView: View) : CustomViewHolder(itemView)
    class HolderPostAndSmartCard(itemView: View) : BaseHolder(itemView) {
        fun bind(childMenuItem: BasketHolder, selected: Boolean) {
        }
    }

    inner class HolderTodWallet(itemView: View) : BaseHolder(itemView) {

        /**
         * The right-hand icon is a tick when the item is selected, a transparent colour for
         * DOWNLOAD, and an arrow otherwise.
         */
        fun bind(childMenuItem: BasketHolder, selected: Boolean) {
            itemView.findViewById<TextView>(ViewIds.deliveryTitle).text = childMenuItem.title
            itemView.findViewById<TextView>(ViewIds.deliverySubtitle).text = childMenuItem.subtitle

            itemView.findViewById<ImageView>(ViewIds.selectionIcon).setImageResource(
                when {
                    childMenuItem.selected -> R.drawable.ic_tick
                    childMenuItem.option == DeliveryOption.DOWNLOAD -> android.R.color.transparent
                    else -> R.drawable.ic_arrow_right_dark
                })

            // The adapter always passes true, so this icon stays visible whatever the item's own
            // flag says.
            if (selected || childMenuItem.selected) {
                itemView.findViewById<ImageView>(ViewIds.selectionIcon).visibility = View.VISIBLE
            }else {
                itemView.findViewById<ImageView>(ViewIds.selectionIcon).visibility = View.INVISIBLE
            }

            itemView.findViewById<ImageView>(ViewIds.deliveryIcon).setImageResource(childMenuItem.iconRes)
        }
    }

    inner class HolderTodWalletITSO(itemView: View) : BaseHolder(itemView) {

        /**
         * Read when the holder is built, before any bind changes it. That lets a recycled view get
         * the layout's own colours back after it has shown a ReadSmartcardError colour.
         */
        private val defaultErrorColors = itemView.findViewById<TextView>(ViewIds.smartcardError).textColors

        fun bind(childMenuItem: BasketHolder, selected: Boolean) {

            val isSmartCard: Boolean = childMenuItem.option == DeliveryOption.SMART_CARD

            itemView.findViewById<TextView>(ViewIds.itsoTitle).text = childMenuItem.title

            itemView.findViewById<ImageView>(ViewIds.deliveryIcon).setImageResource(childMenuItem.iconRes)

            // When the subtitle is null, the view is hidden and its old text is kept.
            itemView.findViewById<TextView>(ViewIds.smartcardSubtitle).visibility =
                    if (childMenuItem.subtitle != null) View.VISIBLE else View.GONE
            childMenuItem.subtitle?.also {
                itemView.findViewById<TextView>(ViewIds.smartcardSubtitle).text = it
            }

            itemView.findViewById<TextView>(ViewIds.loadAtStationName).text = childMenuItem.stationName
            // The station name shows only for a selected option that is not SMART_CARD.
            itemView.findViewById<TextView>(ViewIds.loadAtStationName).visibility =
                    if (childMenuItem.selected && !isSmartCard) View.VISIBLE else View.GONE

            // The tick and arrow cases set their own tint. The DOWNLOAD case leaves whatever tint
            // the recycled view last had.
            val iconRes = when {
                childMenuItem.selected -> R.drawable.ic_tick.also {
                    itemView.findViewById<ImageView>(ViewIds.selectionIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.grey_3)
                    )
                }
                childMenuItem.option == DeliveryOption.DOWNLOAD -> android.R.color.transparent
                else -> R.drawable.ic_arrow_right_dark.also {
                    itemView.findViewById<ImageView>(ViewIds.selectionIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.slate_grey)
                    )
                }
            }
            itemView.findViewById<ImageView>(ViewIds.selectionIcon).setImageResource(iconRes)


            val hasError: Boolean = childMenuItem.smartcardError != null

            itemView.findViewById<TextView>(ViewIds.smartcardError).visibility =
                    if (hasError) View.VISIBLE else View.GONE

            // Only an ITSODeliveryDisabled error shows the overlay and disables the container.
            // Other errors show the message line but leave the row enabled.
            val isDisabled = hasError && (childMenuItem.smartcardError is ITSODeliveryDisabled)
            itemView.findViewById<View>(ViewIds.disablingBackground).visibility =
                    if (isDisabled) View.VISIBLE else View.GONE
            itemView.findViewById<ConstraintLayout>(ViewIds.itsoContainer).isEnabled = !isDisabled

            // ITSODeliveryDisabled uses the layout's own text colour and ReadSmartcardError sets its
            // colour. Other error types leave the text and colour as they were.
            when (val smartcardError = childMenuItem.smartcardError) {
                is ITSODeliveryDisabled -> {
                    itemView.findViewById<TextView>(ViewIds.smartcardError).text = smartcardError.message
                    itemView.findViewById<TextView>(ViewIds.smartcardError).setTextColor(defaultErrorColors)
                }
                is ReadSmartcardError -> {
                    itemView.findViewById<TextView>(ViewIds.smartcardError).text = smartcardError.message
                    itemView.findViewById<TextView>(ViewIds.smartcardError).setTextColor(
                            ContextCompat.getColor(itemView.context, smartcardError.colorRes)
                    )
                }
            }
        }
    }
}

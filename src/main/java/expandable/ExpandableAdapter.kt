package expandable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selridex.app.ui.adapter.expandablerecycleradapter.CustomViewHolder

/**
 * List adapter of the expandable menus: every group is shown as a heading row (title layout)
 * followed by its children (item layout chosen by the child's type). A tap on a child row is
 * handed to [onBindItem] with the child and its row position.
 */
abstract class ExpandableAdapter<VH : CustomViewHolder>(val context: Context?) :
    RecyclerView.Adapter<VH>() {

    /** The groups, in the order they were set. */
    var parentItems: List<BasketItem> = emptyList()
        private set

    /** The rows as shown: each group followed by its children. */
    val items: MutableList<ListItem> = ArrayList()

    fun setItems(groups: List<BasketItem>?) {
        parentItems = groups ?: emptyList()
        items.clear()
        for (group in parentItems) {
            items.add(group)
            items.addAll(group.children)
        }
        notifyDataSetChanged()
    }

    fun getRootItems(): List<BasketItem> = parentItems

    fun getItem(position: Int): ListItem = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        (items[position] as? BaseChildItem)?.childType ?: TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layout = if (viewType == TYPE_HEADER) getTitleLayout() else getItemLayout(viewType)
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        @Suppress("UNCHECKED_CAST")
        val holder = onCreateViewHolder(view, viewType) ?: CustomViewHolder(view) as VH
        view.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                (items[position] as? BaseChildItem)?.let { onBindItem(it, position) }
            }
        }
        return holder
    }

    abstract fun getItemLayout(viewType: Int): Int

    abstract fun getTitleLayout(): Int

    abstract fun onCreateViewHolder(view: View, viewType: Int): VH?

    /** A child row was tapped. */
    open fun onBindItem(item: BaseChildItem, position: Int) {}

    companion object {
        const val TYPE_HEADER = -1
    }
}

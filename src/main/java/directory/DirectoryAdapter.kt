/*
 * Feeds a RecyclerView with a flat list of directory menu items and picks each row's layout and
 * view holder from the item's concrete class. getItemViewType returns that class's hash code,
 * onCreateViewHolder maps the code back to a layout and holder, and onBindViewHolder hands the
 * item to the holder's bind. The list is changed only through setItems, which removeItem also
 * uses, and each change redraws every row. Tapping a submenu row passes its child list and title
 * id to the callback given at construction, while an action row runs its own action.
 */
package directory

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import directory.DirectoryMenuItem.ActionItem
import directory.DirectoryMenuItem.StringIdItem
import directory.DirectoryMenuItem.SubmenuItem
import directory.DirectoryMenuItem.TextString
import res.R

class DirectoryAdapter(myDataset: List<DirectoryMenuItem>, submenuCallback: (List<DirectoryMenuItem>, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<DirectoryMenuItem> = myDataset
    /**
     * Stored so that LinkItemViewHolder can call it when a submenu row is tapped.
     */
    private var submenuCallback: (List<DirectoryMenuItem>, Int) -> Unit = submenuCallback

    /**
     * Replaces the list by reference and rebinds every visible row, with no diffing or change
     * animations.
     */
    fun setItems(adapterDataset: List<DirectoryMenuItem>) {
        items = adapterDataset
        notifyDataSetChanged()
    }

    fun removeItem(itemId: Int) {
        // Does nothing, and so triggers no redraw, when no ActionItem carries that string id.
        // Otherwise every ActionItem with the id is dropped, including duplicates, while other
        // item kinds that share the id stay.
        if (items.find { it is ActionItem && it.stringId == itemId } == null) {
            return
        }
        setItems(items.filter { !(it is ActionItem && it.stringId == itemId) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each branch matches a code produced by getItemViewType. ActionItem and SubmenuItem
            // share the item_directory layout but get different holders.
            ActionItem::class.java.hashCode() -> {
                val view = inflate2(parent, R.layout.item_directory)
                ActionItemViewHolder(view)
            }
            StringIdItem::class.java.hashCode() -> {
                val view = inflate2(parent, R.layout.item_directory_small)
                TextItemViewHolder(view)
            }
            TextString::class.java.hashCode() -> {
                val view = inflate2(parent, R.layout.item_directory_normal)
                TextItemViewHolder(view)
            }
            SubmenuItem::class.java.hashCode() -> {
                val view = inflate2(parent, R.layout.item_directory)
                LinkItemViewHolder(view)
            }
            else -> {
                // Any other subclass gets the small text layout, and TextItemViewHolder leaves its
                // text untouched.
                val view = inflate2(parent, R.layout.item_directory_small)
                TextItemViewHolder(view)
            }
        }
    }

    /**
     * Passing the parent with attachToRoot false lets the layout's params resolve while
     * RecyclerView attaches the row itself.
     */
    private fun inflate2(group: ViewGroup, layoutId: Int) =
            LayoutInflater.from(group.context).inflate(layoutId, group, false)

    /**
     * The safe cast skips any holder that isn't a DirectoryViewHolder, though every holder created
     * above is one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DirectoryViewHolder)?.bind(items[position])
    }

    override fun getItemCount(): Int {
        return when {
            // Gives the same 0 that items.size would give for an empty list.
            items.isEmpty() -> 0
            else -> items.size
        }
    }

    // Each item class gets its own view type
    override fun getItemViewType(position: Int): Int {
        // For example, an ActionItem yields ActionItem::class.java.hashCode(), which
        // onCreateViewHolder matches to item_directory with ActionItemViewHolder.
        return items[position].javaClass.hashCode()
    }

    /**
     * Keeps the row's root view so subclasses can look up its children. The default bind ignores
     * the item.
     */
    open inner class DirectoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        open fun bind(directoryAdapterData: DirectoryMenuItem) {
            //No implementation - override
        }
    }

    inner class TextItemViewHolder(view: View) : DirectoryViewHolder(view) {

        override fun bind(directoryAdapterData: DirectoryMenuItem) {
            // Only StringIdItem and TextString set the text. StringIdItem uses it as a string
            // resource id and TextString uses it as literal text.
            when (directoryAdapterData) {
                is StringIdItem -> view.findViewById<TextView>(R.id.text)!!.setText(directoryAdapterData.stringId)
                is TextString -> view.findViewById<TextView>(R.id.text)!!.text = directoryAdapterData.text
                else -> {}
            }
        }
    }

    inner class ActionItemViewHolder(view: View) : DirectoryViewHolder(view) {

        override fun bind(directoryAdapterData: DirectoryMenuItem) {
            if (directoryAdapterData is ActionItem) {
                view.findViewById<TextView>(R.id.title)!!.setText(directoryAdapterData.stringId)
                view.findViewById<AppCompatImageView>(R.id.icon)!!.setImageResource(directoryAdapterData.iconId)
                // Tints the icon with the colour resource iconTint, using SRC_IN so that only the
                // icon's opaque pixels take the colour.
                view.findViewById<AppCompatImageView>(R.id.icon)!!.setColorFilter(ContextCompat.getColor(view.context, directoryAdapterData.iconTint), PorterDuff.Mode.SRC_IN)
                // Clears the action icon when the item has none, so that a recycled row does not
                // keep the previous item's icon.
                if (directoryAdapterData.actionIconId != null) {
                    view.findViewById<AppCompatImageView>(R.id.actionIcon)!!.setImageResource(directoryAdapterData.actionIconId)
                } else {
                    view.findViewById<AppCompatImageView>(R.id.actionIcon)!!.setImageDrawable(null)
                }
                // Visibility is set in both branches because holders are reused: a row hidden for
                // one item must be shown again for the next.
                if (directoryAdapterData.descriptionId == null) {
                    view.findViewById<TextView>(R.id.description)!!.visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.description)!!.setText(directoryAdapterData.descriptionId)
                    view.findViewById<TextView>(R.id.description)!!.visibility = View.VISIBLE
                }
                // The listener is replaced on every bind, so a tap always acts on the item
                // currently bound to this row.
                view.setOnClickListener {
                    (directoryAdapterData as ActionItem).action()
                }

            }
        }
    }

    inner class LinkItemViewHolder(view: View) : DirectoryViewHolder(view) {

        override fun bind(directoryAdapterData: DirectoryMenuItem) {
            if (directoryAdapterData is SubmenuItem) {
                // Always hidden for submenu rows, which share the item_directory layout that
                // action rows use for descriptions.
                view.findViewById<TextView>(R.id.description)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.title)!!.setText(directoryAdapterData.stringId)
                view.findViewById<AppCompatImageView>(R.id.icon)!!.setImageResource(directoryAdapterData.iconId)
                if (directoryAdapterData.actionIconId != null) {
                    view.findViewById<AppCompatImageView>(R.id.actionIcon)!!.setImageResource(directoryAdapterData.actionIconId)
                } else {
                    view.findViewById<AppCompatImageView>(R.id.actionIcon)!!.setImageDrawable(null)
                }
                view.setOnClickListener {
                    // Sends the submenu's children together with its stringId, the same id shown
                    // as the row title.
                    submenuCallback.invoke((directoryAdapterData as SubmenuItem).submenu, (directoryAdapterData).stringId)
                }
            }
        }
    }
}

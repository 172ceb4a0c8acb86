package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over [BaseItem] rows: each row's layout id is its view type; the adapter inflates that
 * layout, asks the subclass for the holder (createViewHolder) and binds the row to it.
 */
abstract class BaseAdapter<VH : BaseViewHolder<in T>, T : BaseItem>(
    dataSet: List<T>
) : RecyclerView.Adapter<VH>() {

    open var dataSet: List<T> = dataSet

    /** Replaces the rows and redraws the list. */
    open fun setItems(items: List<T>) {
        dataSet = items
        notifyDataSetChanged()
    }

    abstract fun createViewHolder(view: View, viewType: Int): VH

    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int = dataSet[position].layoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(dataSet[position])
    }
}

// Stand-in for the futureplatforms recycler adapter library (not served here), under the package
// the code imports (recyclerview): BaseAdapter. Each row's view type is its layoutId; the adapter
// inflates that layout, asks the subclass for the holder (getViewHolder) and binds the row to it.
package recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : BaseAdapterViewHolder<T>, T : BaseViewData>(
    dataSet: List<T>
) : RecyclerView.Adapter<VH>() {

    open var dataSet: List<T> = dataSet

    /** Replaces the rows and tells the RecyclerView what changed. */
    open fun updateDataSet(adapterDataset: List<T>) {
        dataSet = adapterDataset
        notifyDataSetChanged()
    }

    abstract fun getViewHolder(view: View, viewType: Int): VH

    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int = dataSet[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return getViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(dataSet[position])
    }
}

// Stand-in for the futureplatforms recycler adapter library (not served here): BaseAdapter. Each
// row's view type is its layoutId; the adapter inflates that layout, asks the subclass for the
// holder (createViewHolder) and binds the row to it.
package com.futureplatforms.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : BaseAdapterViewHolder<T>, T : BaseAdapterItem>(
    dataSet: List<T>
) : RecyclerView.Adapter<VH>() {

    open var items: List<T> = dataSet

    /** Replaces the rows and tells the RecyclerView what changed. */
    open fun updateItems(adapterDataset: List<T>) {
        items = adapterDataset
        notifyDataSetChanged()
    }

    abstract fun createViewHolder(view: View, viewType: Int): VH

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return createViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }
}

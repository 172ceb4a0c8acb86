package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.futureplatforms.recyclerview.BaseAdapterViewHolder

/**
 * Adapter over a list of rows whose layout id is their view type: it inflates that layout, asks
 * the subclass for the holder and binds the row to it.
 */
abstract class BaseAdapter<VH : BaseAdapterViewHolder<in T>, T : BaseItem>(
    dataSet: List<T>
) : RecyclerView.Adapter<VH>() {

    open var viewData: List<T> = dataSet

    abstract fun onCreateViewHolder(view: View, viewType: Int): VH

    override fun getItemCount(): Int = viewData.size

    override fun getItemViewType(position: Int): Int = viewData[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(viewData[position])
    }
}

// Stand-in for the futureplatforms recycler adapter library (not served here), under the package
// the code imports (recyclerview): BaseAdapterViewHolder, the holder that binds one row's data.
package recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapterViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: T)
}

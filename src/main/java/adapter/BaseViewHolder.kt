package adapter

import android.view.View
import com.futureplatforms.recyclerview.BaseAdapterViewHolder

/**
 * Holder whose subclasses bind a row in bindData; the adapter's bind hands the row on to it.
 */
abstract class BaseViewHolder<T>(itemView: View) : BaseAdapterViewHolder<T>(itemView) {

    override fun bind(data: T) {
        bindData(data)
    }

    abstract fun bindData(data: T)
}

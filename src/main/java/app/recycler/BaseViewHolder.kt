package app.recycler

import android.view.View
import com.futureplatforms.recyclerview.BaseAdapterViewHolder

/**
 * Holder of one adapter row; subclasses update itemView from the row in bind.
 */
abstract class BaseViewHolder<T>(itemView: View) : BaseAdapterViewHolder<T>(itemView)

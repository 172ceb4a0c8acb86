package app.pushnotifications.ui

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * This works only with MessagesViewHolder rows, because getForegroundView casts every holder to
 * that type.
 */
class MessageSwipeCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val onItemSwiped: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun B(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A null holder is skipped here before the cast can run.
        viewHolder?.let {
            getForegroundView(viewHolder)?.let {
                ItemTouchHelper.Callback.getDefaultUIUtil().b(getForegroundView(viewHolder)!!)
            }
        }
    }

    override fun c(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getForegroundView(viewHolder)?.let {
            ItemTouchHelper.Callback.getDefaultUIUtil().a(getForegroundView(viewHolder)!!)
        }
    }

    override fun v(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getForegroundView(viewHolder)?.let {
            ItemTouchHelper.Callback.getDefaultUIUtil().c(
                c,
                recyclerView,
                getForegroundView(viewHolder)!!,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun w(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getForegroundView(viewHolder)?.let {
            ItemTouchHelper.Callback.getDefaultUIUtil().d(
                c,
                recyclerView,
                getForegroundView(viewHolder)!!,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun z(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // This returns true unconditionally and never changes the adapter.
        return true
    }

    override fun C(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // This only reports the holder's current position. Nothing here removes the row from the
        // adapter.
        onItemSwiped(viewHolder.adapterPosition)
    }

    // Only the row's foreground layer is moved, so the background stays visible while swiping
    private fun getForegroundView(viewHolder: RecyclerView.ViewHolder?): View? {
        // Any other holder type throws ClassCastException.
        return (viewHolder as MessagesAdapter.MessagesViewHolder).getForeground()
    }
}

/*
 * Lets message rows be swiped away in a RecyclerView by moving and drawing only each row's
 * foreground view through ItemTouchHelper's default UI helper, so the layer behind it shows
 * through. A finished swipe reports the row's adapter position to onItemSwiped, and that callback
 * is left to remove the row. Every hook casts the holder to MessagesAdapter.MessagesViewHolder, so
 * this callback only fits that adapter's rows.
 */
package app.pushnotifications.ui

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class MessageSwipeCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val onItemSwiped: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * ItemTouchHelper passes a null holder when a gesture ends, and in that case nothing is done
     * here.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        viewHolder?.let {
            getForegroundView(viewHolder)?.let {
                ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(getForegroundView(viewHolder)!!)
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getForegroundView(viewHolder)?.let {
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(getForegroundView(viewHolder)!!)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The offsets are applied to the foreground view alone. For example, dX = -200 slides it
        // 200 px left while the rest of the item stays in place.
        getForegroundView(viewHolder)?.let {
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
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

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getForegroundView(viewHolder)?.let {
            ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(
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

    /**
     * Every move is reported as accepted, but nothing is reordered here.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return true
    }

    /**
     * adapterPosition can be NO_POSITION (-1) while the row's layout is pending, and it is passed
     * on unchanged.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onItemSwiped(viewHolder.adapterPosition)
    }

    // Only the row's foreground layer is moved, so the background stays visible while swiping
    private fun getForegroundView(viewHolder: RecyclerView.ViewHolder?): View? {
        // The cast requires a MessagesViewHolder, and a holder of any other type fails with
        // ClassCastException.
        return (viewHolder as MessagesAdapter.MessagesViewHolder).getForeground()
    }
}

package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import stickyheader.StickyHeaderAdapter

/**
 * Draws the headers of a StickyHeaderAdapter: each group of rows sharing a header id gets room
 * for its header above its first row, and the header of the top row stays pinned at the top
 * until the next group's header pushes it up.
 */
class HeaderItemDecoration<VH : RecyclerView.ViewHolder>(
    private val adapter: StickyHeaderAdapter<VH>
) : RecyclerView.ItemDecoration() {

    private val headers = HashMap<Long, VH>()

    private fun headerFor(parent: RecyclerView, position: Int): View {
        val id = adapter.getHeaderId(position)
        val holder = headers.getOrPut(id) { adapter.onCreateHeaderViewHolder(parent) }
        adapter.onBindHeaderViewHolder(holder, position)
        val header = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val lp = header.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        header.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, lp.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, lp.height)
        )
        header.layout(parent.paddingLeft, 0, parent.paddingLeft + header.measuredWidth, header.measuredHeight)
        return header
    }

    /** Forgets the cached headers, so each is built again on the next draw. */
    fun invalidateHeaders() = headers.clear()

    private fun startsGroup(position: Int): Boolean =
        position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) >= 0 && startsGroup(position)) {
            outRect.top = headerFor(parent, position).measuredHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var drawnId: Long? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val id = adapter.getHeaderId(position)
            if (id < 0 || id == drawnId || (i > 0 && !startsGroup(position))) continue
            val header = headerFor(parent, position)
            var top = maxOf(child.top - header.measuredHeight, 0)
            if (i == 0) {
                // The pinned header moves up as the next group's first row reaches it.
                for (j in 1 until parent.childCount) {
                    val next = parent.getChildAt(j)
                    val nextPosition = parent.getChildAdapterPosition(next)
                    if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != id) {
                        top = minOf(top, next.top - 2 * header.measuredHeight)
                        break
                    }
                }
            }
            canvas.save()
            canvas.translate(parent.paddingLeft.toFloat(), top.toFloat())
            header.draw(canvas)
            canvas.restore()
            drawnId = id
        }
    }
}

package wq

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves a small gap under every row of the seat picker's coach list. */
class CoachItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (GAP_DP * view.resources.displayMetrics.density).toInt()
    }

    private companion object {
        const val GAP_DP = 4
    }
}

/*
 * Binds a Nectar row. The points value becomes the list item's label, and the nectar logo drawable
 * is set as its start icon.
 */
package app.review.viewholders

import adapter.BaseViewHolder
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.ReviewOrderViewData
import com.avantiwestcoast.R
import com.selridex.gallania.listview.ListItemView

class NectarViewHolder(view: View) :
    BaseViewHolder<ReviewOrderViewData.NectarData>(view) {

    override fun bindData(data: ReviewOrderViewData.NectarData) {
        with(itemView) {
            findViewById<ListItemView>(ViewIds.nectarItem)!!.setLabelText(data.points)
            // With a null theme, theme attributes inside the drawable are not resolved.
            val nectarLogo = ResourcesCompat.getDrawable(resources, R.drawable.nectar_logo, null)
            findViewById<ListItemView>(ViewIds.nectarItem)!!.setIconStart(nectarLogo, true)
        }
    }
}

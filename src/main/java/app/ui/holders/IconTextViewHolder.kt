/*
 * Binds a FeatureItem row: count is loaded as a drawable resource for the icon, and featureCode is
 * set as the label text.
 */
package app.ui.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R.id as ViewIds
import app.recycler.BaseViewHolder
import app.seatselection.SeatListItem

class IconTextViewHolder(private val view: View) : BaseViewHolder<SeatListItem.FeatureItem>(view) {

    override fun bind(item: SeatListItem.FeatureItem) {
        with(view) {
            // A null count skips the icon update, so the ImageView keeps its current drawable.
            item.count?.let {
                findViewById<ImageView>(ViewIds.featureIcon)!!
                    .setImageDrawable(ContextCompat.getDrawable(context, it))
            }
            findViewById<TextView>(ViewIds.featureLabel)!!.text = item.featureCode
        }
    }
}

/*
 * Binds a partially available carriage cell: name, first-class label, capacity image and capacity
 * text, where showCapacity chooses between capacity artwork and the plain partial drawable and
 * whether capacity text appears.
 */
package app.seatview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import capacity.CapacityIcons
import seatmap.R
import seats.SeatViewData

class PartialSeatViewHolder(
    view: View
) : SeatViewHolder(view) {

    override fun bind(viewData: SeatViewData, showCapacity: Boolean) {
        itemView.run {

            // Any other SeatViewData subtype leaves the recycled views unchanged.
            if (viewData is SeatViewData.Partial) {
                val carriage = viewData.carriage

                findViewById<TextView>(R.id.displayTextView)!!.text = carriage.displayText
                findViewById<TextView>(R.id.firstClassTextView)!!.setTextOrClear(carriage.firstClassText)

                // With showCapacity true and no carriage icon for CapacityIcons.Partial, the image
                // falls back to partialWithCapacity; with false it is always the plain partial
                // drawable and the capacity text is cleared.
                val resourceId = if (showCapacity) {
                    val capacityDrawableResource = carriage.getCapacityDrawable(CapacityIcons.Partial)
                    capacityDrawableResource ?: R.drawable.partialWithCapacity
                } else {
                    R.drawable.partial
                }

                findViewById<ImageView>(R.id.capacityImageView)!!.setImageResource(resourceId)

                findViewById<TextView>(R.id.carriageCapacityTextView)!!
                    .setTextOrClear(if (showCapacity) carriage.capacityText else null)
            }
        }
    }
}

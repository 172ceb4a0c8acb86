/*
 * Binds a limited-availability cell; unlike the available, partial and reserved holders it ignores
 * showCapacity, always showing the capacity image and text, and colours the name by whether a
 * carriage icon exists.
 */
package app.seatview

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import capacity.CapacityIcons
import seatmap.R
import seats.SeatViewData
import theme.R as ThemeR

class LimitedSeatViewHolder(
    view: View
) : SeatViewHolder(view) {

    override fun bind(viewData: SeatViewData, showCapacity: Boolean) {
        itemView.run {

            // Other SeatViewData subtypes leave the views untouched.
            if (viewData is SeatViewData.Limited) {
                val carriage = viewData.carriage
                val capacityDrawableResource = carriage.getCapacityDrawable(CapacityIcons.Limited)

                findViewById<TextView>(R.id.displayTextView).apply {
                    text = carriage.displayText

                    // Example: if getCapacityDrawable returns null, the name uses defaultTextColor
                    // and the image falls back to R.drawable.limited; any carriage icon switches
                    // the name to the theme's limited colour.
                    val colorResource = if (capacityDrawableResource != null) {
                        ThemeR.color.limited
                    } else {
                        R.color.defaultTextColor
                    }
                    setTextColor(context.getColor(colorResource))
                }
                findViewById<TextView>(R.id.firstClassTextView).setTextOrClear(carriage.firstClassText)

                findViewById<ImageView>(R.id.capacityImageView)
                    .setImageResource(capacityDrawableResource ?: R.drawable.limited)

                findViewById<TextView>(R.id.carriageCapacityTextView)
                    .setTextOrClear(carriage.capacityText)
            }
        }
    }
}

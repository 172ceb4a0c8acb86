/*
 * Binds the Google Pay data to the info image button. Only the enabled flag comes from the data,
 * and a click just asks the listener to show loading.
 */
package app.review.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ticketdetails.ReviewOrderViewData.GooglePayData
import app.ticketdetails.TicketDetailsView
import base.BaseViewHolder
import com.avantiwestcoast.R

class InfoButtonViewHolder(
    itemView: View,
    private var listener: TicketDetailsView
) :
    BaseViewHolder<GooglePayData>(itemView) {

    override fun bind(data: GooglePayData) {
        with(itemView.findViewById<AppCompatImageButton>(R.id.infoButton)!!) {
            setOnClickListener { listener.showLoading() }
            isEnabled = data.enabled
        }
    }
}

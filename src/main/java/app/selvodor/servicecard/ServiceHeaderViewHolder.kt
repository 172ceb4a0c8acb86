/*
 * Binds a service header row from a ticket service and a minutes, seconds and milliseconds
 * breakdown. It writes the departure time as visible text. It then builds the header container's
 * spoken description from that same formatted time and the FormatUtils text. Last, it puts the
 * same FormatUtils text on the details view.
 */
package app.selvodor.servicecard

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.TicketService
import date.DateFormatter
import formatting.FormatUtils

class ServiceHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once at construction; if the layout lacks serviceHeaderContainer the null result
     * fails this non-null property.
     */
    private val serviceHeader: ConstraintLayout = itemView.findViewById(R.id.serviceHeaderContainer)

    fun bindService(service: TicketService, minutes: Int, seconds: Int, milliseconds: Int) {
        // Set on every bind so a recycled view always gets this grey background.
        itemView.background = ContextCompat.getDrawable(itemView.context, R.color.awcGrey100)
        itemView.findViewById<TextView>(ViewIds.SELECT_SERVICE_HEADER_SERVICE_TIME)!!.text =
            DateFormatter.format(service.departureTime, DateFormatter.TIME_PATTERN)

        // The spoken description uses the same time pattern as the visible text. Both end with
        // the same minutes, seconds and milliseconds text that the details
        // view shows.
        serviceHeader.contentDescription = itemView.context.getString(
            R.string.content_description_select_service_info1,
            DateFormatter.format(service.departureTime, DateFormatter.TIME_PATTERN),
            FormatUtils.format(
                itemView.findViewById<TextView>(ViewIds.SERVICE_HEADER_SERVICE_DETAILS)!!.context.resources,
                minutes,
                seconds,
                milliseconds)
        )
        itemView.findViewById<TextView>(ViewIds.SERVICE_HEADER_SERVICE_DETAILS)!!.text =
            FormatUtils.format(
                itemView.findViewById<TextView>(ViewIds.SERVICE_HEADER_SERVICE_DETAILS)!!.context.resources,
                minutes,
                seconds,
                milliseconds)
    }
}

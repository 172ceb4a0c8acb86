package seatmap

import android.text.TextUtils
import javax.inject.Inject

/**
 * Builds the seat-map markup for the coach on the map: the coach's seat plan (svg) and, for each
 * passenger whose seat is in that coach, a marker naming the seat's place id and its label. The
 * page's seatmap.js reads the markers to mark the seats and reports taps through the bridge.
 */
class SeatMapBuilder @Inject constructor() {

    fun build(seatMap: SeatMap): String {
        val coach = seatMap.coach ?: return ""
        val html = StringBuilder()
        html.append("<div id=\"coach\" data-coach=\"").append(TextUtils.htmlEncode(coach.name)).append("\">\n")
        html.append(coach.svg).append('\n')
        html.append("</div>\n")
        html.append("<ul id=\"selected-seats\" hidden>\n")
        seatMap.seats.filter { it.coachName == coach.name && !it.placeId.isNullOrEmpty() }.forEach { seat ->
            html.append("<li data-passenger=\"").append(TextUtils.htmlEncode(seat.key))
                .append("\" data-place-id=\"").append(TextUtils.htmlEncode(seat.placeId))
                .append("\">").append(TextUtils.htmlEncode(seat.text.orEmpty())).append("</li>\n")
        }
        html.append("</ul>\n")
        return html.toString()
    }
}

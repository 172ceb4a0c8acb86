/*
 * Renders one row of a journey timeline from LegViewData, where the previous leg and the isLast
 * flag decide how the row joins its neighbours. bind runs a fixed list of private binders, each
 * looking up its own views by id and writing a different set of them. A null previous leg marks
 * the first row: it hides the previous arrival time and leg indicator, and shows the departure dot
 * instead of the change dot. Only the last row shows the arrival block. Train legs are tinted with
 * the primary colour and all others grey, always through SRC_IN colour filters on the view
 * backgrounds or icon.
 */
package app.journey.summary

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R.id as ViewIds
import app.ui.util.DelayFormatter
import com.avantiwestcoast.R
import com.selridex.app.model.JourneyType
import com.selridex.app.model.selvodor.Leg
import date.DateFormatter
import logging.Logger2

/**
 * Journey summary displays journey details given the set of legs in the journey.
 * Each leg represents a different mode of transport (e.g walk, bus, train etc.) and describes the
 * journey between two locations.
 */
class LegViewHolder(
    itemView: View
) : JourneySummaryViewHolder(itemView) {

    private fun bindDepartureLocation(leg: Leg) {
        val departureLocation = leg.departureLocation

        itemView.findViewById<TextView>(ViewIds.departureLocation)!!.text = departureLocation
    }

    /**
     * The destination prefers the service location and falls back to the arrival location when the
     * service location is null or empty; the duration covers only this leg, from its own departure
     * to its own arrival.
     */
    private fun bindServiceDetails(leg: Leg) {
        val duration = DateFormatter.durationBetween(leg.departureTime, leg.arrivalTime)
        val journeyDurationFormatted = DelayFormatter.formatDuration(duration)

        val toLocationTextView = itemView.findViewById<TextView>(ViewIds.serviceDestination)!!
        val toLocation: String? = if (leg.serviceLocation.isNullOrEmpty()) {
            leg.arrivalLocation
        } else {
            leg.serviceLocation
        }

        // The view is hidden only when both locations are empty, but its text is still formatted
        // and set below either way.
        toLocationTextView.visibility = if (TextUtils.isEmpty(toLocation)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        toLocationTextView.text =
            String.format(toLocationTextView.context.getString(
                R.string.journey_summary_service_to), toLocation)

        itemView.findViewById<TextView>(ViewIds.journeyTime)!!.text =
            String.format(itemView.findViewById<TextView>(ViewIds.journeyTime)!!.context.getString(
                R.string.journey_summary_journey_time), journeyDurationFormatted)

        itemView.findViewById<TextView>(ViewIds.operatorName)!!.text = leg.operatorName
    }

    /**
     * The two flags are read separately, so a leg can show both the disruption icon and the bus
     * replacement message, either one, or neither.
     */
    private fun bindDisruptionIcons(leg: Leg) {
        itemView.findViewById<ImageView>(ViewIds.transportReplacementIcon)!!.visibility =
            if (leg.displayDisruptionIcon()) View.VISIBLE else View.GONE

        itemView.findViewById<LinearLayout>(ViewIds.busReplacementMessage)!!.visibility =
            if (leg.isHasBusReplacement) View.VISIBLE else View.GONE
    }

    /**
     * Called only for the last row. All three arrival views are set to VISIBLE here because bind
     * sets them to GONE on non-last rows, and a holder earlier bound to a non-last leg would
     * otherwise keep them hidden.
     */
    private fun bindArrivalDetails(leg: Leg) {
        // final destination view
        val arrivalLocationText = leg.arrivalLocation

        itemView.findViewById<RelativeLayout>(ViewIds.arrivalContainer)!!.visibility = View.VISIBLE
        itemView.findViewById<TextView>(ViewIds.arrivalLocation)!!.visibility = View.VISIBLE
        itemView.findViewById<TextView>(ViewIds.arrivalLocation)!!.text = arrivalLocationText

        itemView.findViewById<ImageView>(ViewIds.arrivalDot)!!.visibility = View.VISIBLE

        itemView.findViewById<TextView>(ViewIds.arrivalTime)!!.text =
            DateFormatter.format(leg.arrivalTime, DateFormatter.timeFormat)

        // arrival dot color
        val trainColor = if (leg.mode == JourneyType.TRAIN.name)
            ContextCompat.getColor(itemView.context, R.color.colorPrimary)
        else
            Color.GRAY

        // The mode is compared as a string with the enum name, so only an exact "TRAIN" gets the
        // primary colour; every other mode value gives grey.
        itemView.findViewById<ImageView>(ViewIds.arrivalDot)!!.background.setColorFilter(
            trainColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The indicator takes its colour from the previous leg's mode, so with no previous leg there
     * is nothing to colour and it is removed with GONE.
     */
    private fun bindLegIndicator(previousLeg: Leg?) {
        val indicatorDot = itemView.findViewById<View>(ViewIds.legIndicator)!!

        indicatorDot.visibility = if (previousLeg != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (previousLeg != null) {
            val trainColor = if (previousLeg.mode == JourneyType.TRAIN.name)
                ContextCompat.getColor(indicatorDot.context, R.color.colorPrimary)
            else
                Color.GRAY
            indicatorDot.background.setColorFilter(trainColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * From the second row on, the change-in dot shows and the change-out dot is INVISIBLE; the
     * first row is the reverse. INVISIBLE rather than GONE keeps both dots' space in the layout
     * either way.
     */
    private fun bindChangeIndicators(leg: Leg, previousLeg: Leg?) {
        val isFirst = previousLeg == null

        val changeInDotView = itemView.findViewById<TextView>(ViewIds.changeInDot)!!

        changeInDotView.visibility = if (isFirst) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // For example, walk then train or train then walk both give the primary colour; only two
        // non-train legs in a row give grey.
        if (!isFirst) {
            // if previous leg was walking, use leg to determine color
            val trainColor =
                if (previousLeg?.mode == JourneyType.TRAIN.name || leg.mode == JourneyType.TRAIN.name) {
                    ContextCompat.getColor(changeInDotView.context, R.color.colorPrimary)
                } else Color.GRAY
            changeInDotView.background.setColorFilter(trainColor, PorterDuff.Mode.SRC_IN)
        }

        // departure view
        val changeOutDotView = itemView.findViewById<TextView>(ViewIds.changeOutDot)!!
        changeOutDotView.visibility = if (isFirst) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // The change-out dot is tinted from this leg's own mode even on rows where it was just
        // made invisible.
        val color = if (leg.mode == JourneyType.TRAIN.name)
            ContextCompat.getColor(changeOutDotView.context, R.color.colorPrimary)
        else
            Color.GRAY
        changeOutDotView.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The previous arrival time is the prior leg's arrival and is shown only when there is a prior
     * leg; the departure time is always this leg's own.
     */
    private fun bindTimes(leg: Leg, previousLeg: Leg?) {
        itemView.findViewById<TextView>(ViewIds.previousArrivalTime)!!.visibility =
            if (previousLeg == null) View.GONE else View.VISIBLE

        itemView.findViewById<TextView>(ViewIds.departureTime)!!.text = DateFormatter.format(
            leg.departureTime, DateFormatter.timeFormat)

        if (previousLeg != null) {
            itemView.findViewById<TextView>(ViewIds.previousArrivalTime)!!.text =
                DateFormatter.format(previousLeg.arrivalTime, DateFormatter.timeFormat)
        }
    }

    /**
     * Walk and transfer draw a dashed line, with its own drawable for the first row; train uses
     * the grey line drawable tinted with the primary colour, and every other type keeps it grey.
     */
    private fun bindLineStyle(type: JourneyType, previousLeg: Leg?) {
        val isFirst = previousLeg == null
        val lineView = itemView.findViewById<View>(ViewIds.legLine)!!
        when (type) {
            JourneyType.WALK, JourneyType.TRANSFER -> {
                // The background resource must be set before the colour filter, since the filter
                // is applied to whatever drawable the view holds at that moment.
                lineView.setBackgroundResource(if (isFirst) R.drawable.line_vertical_dashed_first else R.drawable.line_vertical_dashed)
                lineView.background.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            }
            JourneyType.TRAIN -> {
                lineView.setBackgroundResource(R.drawable.line_vertical_grey)
                lineView.background.setColorFilter(
                    ContextCompat.getColor(lineView.context, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN)
            }
            else -> {
                lineView.setBackgroundResource(R.drawable.line_vertical_grey)
                lineView.background.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Non-train icons get a grey filter; train icons clear the filter, which removes a grey tint
     * left on this view if it was earlier bound to a non-train leg.
     */
    private fun bindModeIcon(leg: Leg) {
        val modeIcon = itemView.findViewById<ImageView>(ViewIds.modeIcon)!!
        val type = JourneyType.init(leg.mode)
        modeIcon.setImageResource(type.iconid)

        if (type != JourneyType.TRAIN) {
            modeIcon.setColorFilter(
                Color.GRAY,
                PorterDuff.Mode.SRC_IN)
        } else {
            modeIcon.clearColorFilter()
        }
    }

    override fun bind(journeySummaryAdapterData: JourneySummaryViewData) {

        when (journeySummaryAdapterData) {
            is JourneySummaryViewData.LegViewData -> {
                val leg: Leg = journeySummaryAdapterData.leg
                val previousLeg: Leg? = journeySummaryAdapterData.previousLeg
                // The type is parsed here only for the line style; bindModeIcon parses the leg's
                // mode again on its own.
                val type = JourneyType.init(journeySummaryAdapterData.leg.mode)

                // Each binder writes a different set of view ids, so their order does not change
                // the result; the arrival block is decided last from isLast.
                bindTimes(leg, previousLeg)
                bindDepartureLocation(leg)
                bindServiceDetails(leg)
                bindDisruptionIcons(leg)
                bindLegIndicator(previousLeg)
                bindChangeIndicators(leg, previousLeg)
                bindLineStyle(type, previousLeg)
                bindModeIcon(leg)

                if (journeySummaryAdapterData.isLast) {
                    bindArrivalDetails(leg)
                } else {
                    // Non-last rows hide the arrival container, location and dot; the arrival time
                    // text is not touched on these rows.
                    itemView.findViewById<RelativeLayout>(ViewIds.arrivalContainer)!!.visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.arrivalLocation)!!.visibility = View.GONE
                    itemView.findViewById<ImageView>(ViewIds.arrivalDot)!!.visibility = View.GONE
                }
            } else -> {
                // Any other view data is only logged, leaving the row's views as they were.
                Logger2.log("Data is wrong type for this view. (${LegViewHolder::class.java.simpleName})")
            }
        }
    }
}

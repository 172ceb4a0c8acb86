package layouts

import com.avantiwestcoast.R

/** The seat picker coach list's rows; each layout id is also the row's view type. */
object LayoutIds {
    val header = R.layout.coach_list_header
    val changeJourneyView = R.layout.change_journey_view
}

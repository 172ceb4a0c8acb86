/*
 * Picker rows are either one header or one coach state, each typed by a layout id.
 */
package daldazo

import app.coach.model.CoachState
import layouts.LayoutIds

sealed class CoachListItem(open val type: Int) {
    class HeaderItem : CoachListItem(LayoutIds.header)
    class StateItem(val state: CoachState) : CoachListItem(LayoutIds.changeJourneyView)
}

/*
 * Builds the four preference groups that the seat preference adapter lists, each a GroupItem
 * holding exactly one SeatReservationByGroupCheckItem. Every label is resolved from the context
 * when build runs, so the labels keep the language that was active at that time.
 */
package seats

import android.content.Context
import app.config.FlavourProvider
import app.ui.util.AppLogger.ItemInfoType
import com.avantiwestcoast.R
import expandable.BasketItem
import expandable.GroupItem
import seatreservation.model.SeatReservationByGroupCheckItem
import seatreservation.model.SeatReservationItemInfo

/**
 * The seat preference menu a reservation starts from: one choice group per preference (position,
 * direction, table, coach), each starting on "no preference", which sends nothing.
 */
object SeatListBuilder {

    /**
     * This type tag is given to every option item built here, but SeatsAndExtrasAdapter tells its
     * rows apart by class, not by this value.
     */
    const val TYPE_GROUP_CHECK = 1

    fun build(context: Context, flavourProvider: FlavourProvider): List<BasketItem> {
        val none = context.getString(R.string.seat_preference_none)
        // The null-typed entry sits at index 0, so each option's index is its position in options
        // plus one. In the position group, window is 1 and aisle is 2.
        fun group(titleId: Int, vararg options: Pair<Int, ItemInfoType>) = GroupItem(
            context.getString(titleId),
            listOf(
                SeatReservationByGroupCheckItem(
                    listOf(SeatReservationItemInfo(none, null)) +
                        options.map { (textId, type) -> SeatReservationItemInfo(context.getString(textId), type) },
                    TYPE_GROUP_CHECK,
                    0
                )
            )
        )
        return listOf(
            group(R.string.seat_preference_position, R.string.seat_preference_window to ItemInfoType.WINDOW,
                R.string.seat_preference_aisle to ItemInfoType.AISLE),
            group(R.string.seat_preference_direction, R.string.seat_preference_forward to ItemInfoType.FORWARD_FACING,
                R.string.seat_preference_backward to ItemInfoType.BACKWARD_FACING),
            group(R.string.seat_preference_table_group, R.string.seat_preference_table to ItemInfoType.TABLE),
            group(R.string.seat_preference_coach, R.string.seat_preference_quiet_coach to ItemInfoType.QUIET_COACH,
                R.string.seat_preference_power_socket to ItemInfoType.POWER_SOCKET)
        )
    }
}

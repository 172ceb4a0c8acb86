/*
 * Models seat-selection list rows as a sealed hierarchy of seat rows and seat-feature rows. Each
 * row reports the layout resource it was constructed with through getLayoutId.
 */
package app.seatselection

import com.avantiwestcoast.R
import listadapter.ListItem
import seatreservation.Seat

sealed class SeatListItem constructor(
    private val layoutResId: Int,
) : ListItem() {

    override fun getLayoutId(): Int = layoutResId

    class SeatItem(
        val seatId: String,
        var row: String? = null,
        var column: String?= null,
        var details: Seat? = null,
        val priceInPence: Int? = null,
        var selected: Boolean = false,
        val features: List<FeatureItem>? = null
    ) : SeatListItem(R.layout.item_seats) {

        /**
         * Joins row then column, so row "12" and column "A" give "12A". It is null when either
         * part is null or empty, which is exactly when isUnassigned is true.
         */
        val seatCode
            get() = if (row.isNullOrEmpty() || column.isNullOrEmpty()) {
                null
            } else {
                "$row$column"
            }

        val isUnassigned
            get() = row.isNullOrEmpty() || column.isNullOrEmpty()
    }

    class FeatureItem(
        val featureCode: String? = null,
        val count: Int? = null
    ) : SeatListItem(R.layout.item_seat_feature)
}

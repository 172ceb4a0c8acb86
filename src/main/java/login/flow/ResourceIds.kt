package login.flow

import com.avantiwestcoast.R

// The registration screen's grid size, read as integer resources.
object ResourceIds {
    val columnCount = R.integer.register_grid_column_count
    val rowCount = R.integer.register_grid_row_count
}

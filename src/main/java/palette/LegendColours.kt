package palette

import androidx.compose.ui.graphics.Color

/**
 * The colours of the carriage-busyness legend: many seats free, some, few, and no data.
 */
object LegendColours {
    val low = Color(0xFF7CC68F)
    val medium = Color(0xFFF6C65B)
    val high = Color(0xFFE8827A)
    val none = Color(0xFFD6D6D6)
}

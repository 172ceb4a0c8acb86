/*
 * Factory for corner sizes: percent converts an Int to a range-checked PercentCornerSize, dp wraps
 * a float in DpCornerSize.
 */
package ui.shape

import unit.Density

object CornerSizes {

    fun percent(percent: Int): CornerSize {
        return PercentCornerSize(percent.toFloat())
    }

    fun dp(size: Float): CornerSize {
        return DpCornerSize(size)
    }

    /**
     * Resolves to 0 px whatever the shape size or density.
     */
    private val zeroCornerSize = object : CornerSize {
        override fun toPx(shapeSize: Long, density: Density): Float = 0.0f
        override fun toString() = "ZeroCornerSize"
    }
}

/*
 * Corner size given as a percentage of the shape's dimension, validated at construction and scaled
 * at resolution time.
 */
package ui.shape

import geometry.SizeUtils
import unit.Density

internal class PercentCornerSize(private val percent: Float) : CornerSize {
    init {
        // Bounds are inclusive: 0 and 100 pass, while 150 or -1 throw IllegalArgumentException.
        require(!(percent < 0f || percent > 100f)) { "The percent should be in the range of [0, 100]" }
    }

    override fun toPx(shapeSize: Long, density: Density): Float {
        // If SizeUtils.dimension returns 200 for this shape, 25 percent gives 200 * 0.25 = 50 px.
        return SizeUtils.dimension(shapeSize) * (percent / 100f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        if (percent != other.percent) return false
        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}

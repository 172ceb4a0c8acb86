/*
 * Corner size fixed in dp. The shape size is ignored, and the value becomes pixels through the
 * density alone.
 */
package ui.shape

import unit.Density
import unit.FloatMath

internal class DpCornerSize(private val size: Float) : CornerSize {
    override fun toPx(shapeSize: Long, density: Density): Float {
        return density.dpToPx(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false
        // Compares with FloatMath.isEqual rather than ==, and hashCode is paired with
        // FloatMath.hash on the same field.
        if (!FloatMath.isEqual(size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        return FloatMath.hash(size)
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}

/*
 * Builds a Compose outline made of filled rectangles spaced evenly across the given width, so
 * anything clipped or backed with this shape shows as a dashed row.
 */
package compose.theme

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** A horizontal row of square dots, each step wide with a gap of the same width. */
class DottedShape(private val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) =
        Outline.Generic(Path().apply {
            val stepPx = with(density) { step.toPx() }
            // Only whole steps are drawn. Width 100px with a 12px step gives 8 dots, at 0–6,
            // 12–18, … 84–90, and the last 10px stay blank.
            val count = (size.width / stepPx).toInt()
            val dotWidth = stepPx / 2
            for (i in 0 until count) {
                // Each dot runs the full height of the shape.
                addRect(Rect(i * stepPx, 0f, i * stepPx + dotWidth, size.height))
            }
        })
}

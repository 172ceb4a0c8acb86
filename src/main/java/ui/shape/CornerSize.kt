/*
 * Contract for a corner radius resolved to pixels from a shape size and a density.
 */
package ui.shape

import unit.Density

interface CornerSize {
    fun toPx(shapeSize: Long, density: Density): Float
}

/*
 * Supplies a shape's outline as a Path and its bounds as a RectF.
 */
package app.overlay

import android.graphics.Path
import android.graphics.RectF

interface ShapeProvider {

    fun getPath(): Path
    fun getBounds(): RectF
}

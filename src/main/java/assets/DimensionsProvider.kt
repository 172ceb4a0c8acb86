package assets

import com.avantiwestcoast.R
import com.selridex.app.model.AssetDimensions

/**
 * The pixel sizes of the bundled image assets that views lay out by, keyed by drawable id, so no
 * context is needed to read them. An unknown id throws.
 */
object DimensionsProvider {

    private val dimensions = mapOf(
        R.drawable.tile to AssetDimensions(16, 16)
    )

    @JvmStatic
    fun getDimensions(drawableId: Int): AssetDimensions =
        dimensions[drawableId] ?: throw IllegalArgumentException("No dimensions for asset $drawableId")
}

/*
 * Builds RoundedCornerShape instances. The all overloads put one corner size on every corner. The
 * Float overload and customDp read their numbers as dp, and percent builds percentage corners.
 */
package ui.shape

object RoundedCornerShapes {

    /**
     * Built once when the object initialises, so default returns this same 50% instance on every
     * call.
     */
    private val defaultShape = percent(50)

    fun default(): RoundedCornerShape = defaultShape

    /**
     * Values outside 0..100 throw from PercentCornerSize's range check.
     */
    fun percent(percent: Int): RoundedCornerShape {
        return all(CornerSizes.percent(percent))
    }

    fun all(corner: CornerSize): RoundedCornerShape {
        return RoundedCornerShape(topStart = corner, topEnd = corner, bottomEnd = corner, bottomStart = corner)
    }

    fun all(corner: Float): RoundedCornerShape {
        return all(CornerSizes.dp(corner))
    }

    fun customDp(
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float
    ): RoundedCornerShape {
        return RoundedCornerShape(
                topStart = CornerSizes.dp(topStart),
                topEnd = CornerSizes.dp(topEnd),
                bottomEnd = CornerSizes.dp(bottomEnd),
                bottomStart = CornerSizes.dp(bottomStart)
        )
    }
}

package unit

/** Screen density: how many pixels one dp takes. */
class Density(val density: Float) {
    fun dpToPx(dp: Float): Float = dp * density
}

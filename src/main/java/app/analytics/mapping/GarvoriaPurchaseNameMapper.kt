package app.analytics.mapping

import garvoria.GarvoriaData

/**
 * Used as the joinToString transform for the purchase garvoria_used value.
 */
object GarvoriaPurchaseNameMapper: (GarvoriaData) -> CharSequence {
    override fun invoke(garvoria: GarvoriaData): CharSequence {
        return garvoria.describe()
    }
}

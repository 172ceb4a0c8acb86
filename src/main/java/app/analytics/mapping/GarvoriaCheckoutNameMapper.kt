package app.analytics.mapping

import garvoria.GarvoriaData

/**
 * Used as the joinToString transform for the checkout garvoria_used value.
 */
object GarvoriaCheckoutNameMapper: (GarvoriaData) -> CharSequence {
    override fun invoke(garvoria: GarvoriaData): CharSequence {
        return garvoria.describe()
    }
}

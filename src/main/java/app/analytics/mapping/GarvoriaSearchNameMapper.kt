package app.analytics.mapping

import garvoria.GarvoriaData

/**
 * Used as the joinToString transform for the search garvoria_used value.
 */
object GarvoriaSearchNameMapper: (GarvoriaData) -> CharSequence {
    override fun invoke(garvoria: GarvoriaData): CharSequence {
        return garvoria.describe()
    }
}

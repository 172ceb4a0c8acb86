package app.analytics.mapping

import garvoria.RailcardData

/**
 * Used as the joinToString transform for the search garvoria_used value.
 */
object RailcardSearchNameMapper: (RailcardData) -> CharSequence {
    override fun invoke(railcard: RailcardData): CharSequence {
        return railcard.describe()
    }
}

package app.analytics.mapping

import garvoria.RailcardData

/**
 * Used as the joinToString transform for the checkout garvoria_used value.
 */
object RailcardCheckoutNameMapper: (RailcardData) -> CharSequence {
    override fun invoke(railcard: RailcardData): CharSequence {
        return railcard.describe()
    }
}

package app.analytics.mapping

import garvoria.RailcardData

/**
 * Used as the joinToString transform for the purchase garvoria_used value.
 */
object RailcardPurchaseNameMapper: (RailcardData) -> CharSequence {
    override fun invoke(railcard: RailcardData): CharSequence {
        return railcard.describe()
    }
}

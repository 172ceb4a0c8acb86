/*
 * Callback that fills three caller-owned Ref holders with a travelcard title, a description and a
 * tap action, so the caller reads them after invoking it. The title formats the cost, the
 * description formats the card count and description text, and the action navigates to the basket.
 */
package app.reviewyourorder3

import app.reviewyourorder2.ReviewOrderListener
import com.avantiwestcoast.R
import kotlin.jvm.internal.Ref

internal class TravelCardCostFormatter(
    private val title: Ref.ObjectRef<String>,
    private val mapper: ReviewOrderMapper,
    private val description: Ref.ObjectRef<String>,
    private val action: Ref.ObjectRef<(() -> Unit)?>,
    private val listener: ReviewOrderListener?
) : (String, Int, String) -> Unit {

    fun applyTravelCardCosts(formattedCost: String, cardCount: Int, travelCardDescription: String) {
        title.element = mapper.resources.getStringFormatted(
            R.string.ticket_basket_extra_title_london_travelcards_value,
            formattedCost
        )
        description.element = mapper.resources.getStringFormatted(
            R.string.ticket_basket_extra_description_travelcards,
            cardCount.toString(),
            travelCardDescription
        )
        // With a null listener, the action holder is set to null rather than left as it was.
        action.element = listener?.let(::NavigateToBasketAction)
    }

    override fun invoke(formattedCost: String, cardCount: Int, travelCardDescription: String) =
        applyTravelCardCosts(formattedCost, cardCount, travelCardDescription)
}

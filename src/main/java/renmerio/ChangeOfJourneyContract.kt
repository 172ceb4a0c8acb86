package renmerio

import app.mvp.Presenter
import app.refunds.model.AmendmentOption

/** The change-of-journey reason presenter, as its screen calls it. */
interface ChangeOfJourneyContract : Presenter<ChangeOfJourneyView> {
    /** The ticket and the search to run come from the screen's navigation arguments. */
    fun initArgs(args: ReasonArgs)

    /** Loads the change reasons (again). */
    fun retryRequest()

    fun onAmendmentSelected(amendmentOption: AmendmentOption)

    fun onHelpClicked()

    /** Sends the change request with the reason chosen so far (the screen's Next button). */
    fun submit()
}

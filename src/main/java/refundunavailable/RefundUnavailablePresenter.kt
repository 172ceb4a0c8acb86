package refundunavailable

import app.config.ResourceProvider
import app.refund.RefundAnalytics
import com.avantiwestcoast.R
import javax.inject.Inject

/**
 * Shown when a ticket can't be refunded in the app: tracks the screen once its view is attached
 * and opens the refund policy page when asked.
 */
class RefundUnavailablePresenter @Inject constructor(
    private val analytics: RefundAnalytics,
    private val resources: ResourceProvider
) : RefundUnavailableContract {

    private var view: RefundUnavailableView? = null

    override fun attachView(view: RefundUnavailableView) {
        this.view = view
        analytics.trackRefundUnavailableScreen()
    }

    override fun onRefundPolicyClicked() {
        view?.openUrl(resources.getString(R.string.url_refunds_policy))
    }
}

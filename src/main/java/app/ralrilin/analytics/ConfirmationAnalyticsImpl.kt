/*
 * Every step method funnels into track, which builds one AnalyticsEvent whose action is always
 * "order_confirmation". The step name travels as the "action" parameter, alongside the screen
 * name. The label is empty unless a smartcard error code is given. onStop alone sends a screen
 * view instead of an event.
 */
package app.ralrilin.analytics

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.tickets.smartcard.SmartcardErrorCode
import javax.inject.Inject

/**
 * Order confirmation events under the action "order_confirmation": one event per delivery step,
 * and the screen view on onStop (the name the confirmation presenter uses for it).
 */
class ConfirmationAnalyticsImpl @Inject constructor(private val analytics: Tracker2) : ConfirmationAnalytics {

    override fun onLoadStarted() = track("load_started")

    override fun onWalletFetchComplete() = track("wallet_fetch_complete")

    override fun onWalletFetchFailed() = track("wallet_fetch_failed")

    override fun onNoTicketsFound() = track("no_tickets_found")

    override fun onDirectFulfilmentSuccess() = track("direct_fulfilment_success")

    /**
     * A null error code yields an empty label and the event is still sent; otherwise the label is
     * the code's name.
     */
    override fun onSmartcardError(errorCode: SmartcardErrorCode?) =
        track("smartcard_error", errorCode?.name.orEmpty())

    override fun onStop() {
        analytics.trackScreen(ScreenView.builder().setScreenName(SCREEN_NAME).build())
    }

    private fun track(action: String, label: String = "") {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction(ACTION)
                .setLabel(label)
                .putParam("screen_name", SCREEN_NAME)
                .putParam("action", action)
                .build()
        )
    }

    private companion object {
        const val ACTION = "order_confirmation"
        const val SCREEN_NAME = "order confirmation"
    }
}

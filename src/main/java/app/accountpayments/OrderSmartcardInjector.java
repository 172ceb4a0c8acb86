/*
 * Assigns the given AccountPaymentsPresenter to the activity's mPresenter field directly,
 * replacing any presenter it already held, with no null check.
 */
package app.accountpayments;

import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity;

public final class OrderSmartcardInjector {
    public static void injectPresenter(
            OrderSmartcardActivity orderSmartcardActivity,
            AccountPaymentsPresenter accountPaymentsPresenter
    ) {
        orderSmartcardActivity.mPresenter = accountPaymentsPresenter;
    }
}

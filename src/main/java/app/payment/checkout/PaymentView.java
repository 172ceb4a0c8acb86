/*
 * Callbacks that the payment flow invokes on the checkout screen. PaymentWebViewFragment
 * implements them, turning each one into a recorded status, a WebView load or a new request.
 */
package app.payment.checkout;

import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel;
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel;

import app.base.BaseView;
import base.PaymentTarget;

public interface PaymentView extends BaseView, PaymentTarget {

    void onConfirmCard();

    /**
     * The fragment records status unchanged, both in its result tracker and in saved preferences.
     */
    void onPaymentCompleted(int status, PurchaseResultModel purchaseResult);

    void showDuplicateCardDialog();

    void onCardEnrolled(PaymentCardModel card);

    void onPaymentFailed();

    void onPurchaseResult(PurchaseResultModel model);

    void onPayPalApproved(String url);

    void onError(Throwable error);

    void onTimeout2();

    void onPaymentCancelled();

    void onCheckoutReady(PurchaseResultModel model);

    /** The checkout screen is set up. */
    void onReady();
}

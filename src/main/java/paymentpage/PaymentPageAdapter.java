package paymentpage;

import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType;

/**
 * The checkout screen's analytics: the payment page shown, and a payment sent for confirmation
 * with its type.
 */
public interface PaymentPageAdapter {

    void trackScreen();

    void trackPaymentConfirmation(PaymentType paymentType);
}

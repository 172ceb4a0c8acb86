/*
 * Static setters that write each dependency straight into a field of a PaymentCardsFragment, one
 * method per field; PaymentCardsFragment is referenced without an import, so it sits in this
 * package and its fields must be non-private. Nothing here checks for null or enforces a call
 * order, and a later call overwrites the earlier value.
 */
package app.injection;

import login.flow.MyAccountConfigProvider;
import app.payment2.PaymentItemAdapter;
import app.payment.wallet.TicketSelectionView;

public final class DetailsScreenInjector {
    public static void injectMyAccountConfigProvider(PaymentCardsFragment paymentCardsFragment, MyAccountConfigProvider myAccountConfigProvider) {
        paymentCardsFragment.myAccountConfigProvider = myAccountConfigProvider;
    }

    public static void injectPaymentCardsAdapter(PaymentCardsFragment paymentCardsFragment, PaymentItemAdapter paymentItemAdapter) {
        paymentCardsFragment.paymentCardsAdapter = paymentItemAdapter;
    }

    public static void injectPresenter(PaymentCardsFragment paymentCardsFragment, PaymentCardsPresenter paymentCardsPresenter) {
        paymentCardsFragment.presenter = paymentCardsPresenter;
    }

    public static void injectTicketSelectionController(PaymentCardsFragment paymentCardsFragment, TicketSelectionView ticketSelectionController) {
        paymentCardsFragment.ticketSelectionController = ticketSelectionController;
    }
}

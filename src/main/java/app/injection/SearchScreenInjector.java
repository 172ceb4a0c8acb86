/*
 * Static setters that write each dependency straight into a field of a PaymentCardsDialogFragment,
 * one method per field; that class is used without an import, so it lives in this package and the
 * assigned fields must be non-private. No null checks or call order are enforced, and repeated
 * calls simply overwrite the field.
 */
package app.injection;

import login.flow.MyAccountConfigProvider;
import app.payment2.PaymentItemAdapter;
import app.payment.wallet.TicketSelectionView;

public final class SearchScreenInjector {
    public static void injectMyAccountConfigProvider(PaymentCardsDialogFragment paymentCardsDialogFragment, MyAccountConfigProvider myAccountConfigProvider) {
        paymentCardsDialogFragment.myAccountConfigProvider = myAccountConfigProvider;
    }

    public static void injectPaymentCardsAdapter(PaymentCardsDialogFragment paymentCardsDialogFragment, PaymentItemAdapter paymentItemAdapter) {
        paymentCardsDialogFragment.paymentCardsAdapter = paymentItemAdapter;
    }

    public static void injectPresenter(PaymentCardsDialogFragment paymentCardsDialogFragment, PaymentCardsPresenter paymentCardsPresenter) {
        paymentCardsDialogFragment.presenter = paymentCardsPresenter;
    }

    public static void injectTicketSelectionController(PaymentCardsDialogFragment paymentCardsDialogFragment, TicketSelectionView ticketSelectionController) {
        paymentCardsDialogFragment.ticketSelectionController = ticketSelectionController;
    }
}

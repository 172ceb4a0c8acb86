package app.di.fragment;

import android.content.Context;

import app.payment.PaymentRequestPresenter;
import app.payment.PaymentRequests;
import app.payment.checkout.PaymentView;
import app.payment.checkout.PaymentWebViewFragment;
import app.tracking.PurchaseTracker;
import app.tracking.PurchaseTrackerImpl;
import paymentpage.PaymentPageAdapter;
import paymentpage.PaymentPageAdapterImpl;
import webpayment.WebPaymentAdapter;
import webpayment.WebPaymentAdapterImpl;

/**
 * Holds the fragment it was built with; the fragment doubles as the PaymentView, and its activity
 * serves as the Context.
 */
public class FragmentModule {

    private PaymentWebViewFragment fragment;

    public FragmentModule(PaymentWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * getActivity() is null while the fragment is not attached, so this is only non-null between
     * attach and detach.
     */
    protected Context provideContext() {
        return fragment.getActivity();
    }

    PaymentView provideFragmentCallback() {
        return fragment;
    }

    WebPaymentAdapter provideWebPaymentAdapter(WebPaymentAdapterImpl webPaymentAdapter) {
        return webPaymentAdapter;
    }

    PurchaseTracker providePurchaseTracker(PurchaseTrackerImpl purchaseTracker) {
        return purchaseTracker;
    }

    PaymentPageAdapter providePaymentPageAdapter(PaymentPageAdapterImpl paymentPageAdapter) {
        return paymentPageAdapter;
    }

    /**
     * Exposes the presenter under the PaymentRequests interface, returning the same object.
     */
    PaymentRequests providePaymentRequests(PaymentRequestPresenter presenter) {
        return presenter;
    }
}

/*
 * Declares the bindings for the payment web view fragment. The fragment given to the constructor
 * is offered as the PaymentView and, through its activity, as the "screen"-qualified Context. Four
 * interfaces are mapped to concrete classes received as parameters, and each provide method
 * returns its argument unchanged.
 */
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

import dagger.Module;
import dagger.Provides;
import javax.inject.Named;

@Module
public class FragmentModule {

    private PaymentWebViewFragment fragment;

    public FragmentModule(PaymentWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @Named("screen")
    protected Context provideContext() {
        // getActivity() is read at each provision, not when the module is constructed, so the
        // result depends on whether the fragment is attached at that moment.
        return fragment.getActivity();
    }

    @Provides
    PaymentView provideFragmentCallback() {
        return fragment;
    }

    @Provides
    WebPaymentAdapter provideWebPaymentAdapter(WebPaymentAdapterImpl webPaymentAdapter) {
        return webPaymentAdapter;
    }

    @Provides
    PurchaseTracker providePurchaseTracker(PurchaseTrackerImpl purchaseTracker) {
        return purchaseTracker;
    }

    @Provides
    PaymentPageAdapter providePaymentPageAdapter(PaymentPageAdapterImpl paymentPageAdapter) {
        return paymentPageAdapter;
    }

    @Provides
    PaymentRequests providePaymentRequests(PaymentRequestPresenter presenter) {
        return presenter;
    }
}

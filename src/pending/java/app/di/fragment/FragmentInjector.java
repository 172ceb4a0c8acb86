package app.di.fragment;

import app.payment.checkout.PaymentWebViewFragment;

/**
 * Injection entry point for PaymentWebViewFragment; it declares no other target.
 */
public interface FragmentInjector {
    void injectFragment(PaymentWebViewFragment paymentWebViewFragment);
}

/*
 * Dagger subcomponent that fills a PaymentWebViewFragment's injected members from FragmentModule.
 */
package app.di.fragment;

import app.payment.checkout.PaymentWebViewFragment;

import dagger.Subcomponent;

@Subcomponent(modules = FragmentModule.class)
public interface FragmentInjector {
    void injectFragment(PaymentWebViewFragment paymentWebViewFragment);
}

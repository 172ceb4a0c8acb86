package webpayment;

import android.os.Bundle;
import android.view.View;

/**
 * The checkout screen's web page (PaymentWebViewFragment): set up on the screen's root view, it
 * loads the checkout page, shows a progress indicator while the payment calls run, and reports the
 * page's payment redirects to the screen.
 */
public interface WebPaymentAdapter {

    void init(View rootView, Bundle savedInstanceState);

    void loadUrl(String url);

    void showProgress();

    void hideProgress();
}

package webpayment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.avantiwestcoast.R;
import com.selridex.app.presentation.WebViewBasePresentationImpl;

import javax.inject.Inject;

import app.payment.checkout.PaymentView;

/**
 * The checkout page on the shared web view presentation: the payment screen is its payment
 * listener, so the page's payment redirects go to the screen (see WebViewBasePresentationImpl).
 */
public class WebPaymentAdapterImpl extends WebViewBasePresentationImpl implements WebPaymentAdapter {

    /** The page's progress overlay, found once init has run. */
    private View progressView;

    @Inject
    public WebPaymentAdapterImpl(Context context, PaymentView paymentView) {
        super(context, paymentView);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        onViewCreated(rootView, savedInstanceState);
        progressView = rootView.findViewById(R.id.progressBarContainer);
    }

    @Override
    public void loadUrl(String url) {
        showQuery(url);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }
}

package app.payment.checkout;

import com.selridex.app.persistence.PreferencesManager;

import app.config.ConfigManager2;
import app.payment.PaymentRequests;
import app.payment.analytics.PaymentAnalytics;
import app.payment.webview.WebViewPresenter;
import app.paymentflow.PaymentPresenter;
import app.tracking.PurchaseTracker;
import app.ui.util.NetworkHelper;

public final class PaymentFragmentInjector {

  public static void setFeatureFlags(PaymentWebViewFragment authFragment, ConfigManager2 featureFlags) {
    authFragment.featureFlags = featureFlags;
  }

  public static void setLoader(PaymentWebViewFragment authFragment, PurchaseTracker loader) {
    authFragment.loader = loader;
  }

  public static void setPaymentService(PaymentWebViewFragment authFragment, PaymentRequests paymentService) {
    authFragment.paymentService = paymentService;
  }

  public static void setResultTracker(PaymentWebViewFragment authFragment, PaymentPresenter paymentResultTracker) {
    authFragment.paymentResultTracker = paymentResultTracker;
  }

  public static void setAnalytics(PaymentWebViewFragment authFragment, PaymentAnalytics analytics) {
    authFragment.analytics = analytics;
  }

  public static void setPreferencesManager(PaymentWebViewFragment authFragment, PreferencesManager preferencesManager) {
    authFragment.preferencesManager = preferencesManager;
  }

  public static void setWebViewPresenter(PaymentWebViewFragment authFragment, WebViewPresenter webViewPresenter) {
    authFragment.webViewPresenter = webViewPresenter;
  }

  public static void setConnectivityChecker(PaymentWebViewFragment authFragment, NetworkHelper connectivityChecker) {
    authFragment.connectivityChecker = connectivityChecker;
  }

}

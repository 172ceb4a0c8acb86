/*
 * Static setters that each assign one of PaymentWebViewFragment's @Inject fields; they can do this
 * because they share its package and the fields are package-private. Each call replaces only its
 * own field, so the fragment has every dependency only after all eight have run.
 */
package app.payment.checkout;

import com.selridex.app.persistence.PreferencesManager;

import app.config.FlavourProvider;
import app.payment.PaymentRequests;
import paymentpage.PaymentPageAdapter;
import webpayment.WebPaymentAdapter;
import app.paymentflow.PaymentPresenter;
import app.tracking.PurchaseTracker;
import app.ui.util.NetworkHelper;

public final class PaymentFragmentInjector {

  public static void setFeatureFlags(PaymentWebViewFragment authFragment, FlavourProvider featureFlags) {
    authFragment.featureFlags = featureFlags;
  }

  /**
   * The PurchaseTracker stored as loader is what the fragment calls for execute, openTicketWebView
   * and enroll success or failure tracking.
   */
  public static void setLoader(PaymentWebViewFragment authFragment, PurchaseTracker loader) {
    authFragment.loader = loader;
  }

  public static void setPaymentService(PaymentWebViewFragment authFragment, PaymentRequests paymentService) {
    authFragment.paymentService = paymentService;
  }

  /**
   * The PaymentPresenter stored as paymentResultTracker holds the status and result the fragment
   * records after a payment outcome.
   */
  public static void setResultTracker(PaymentWebViewFragment authFragment, PaymentPresenter paymentResultTracker) {
    authFragment.paymentResultTracker = paymentResultTracker;
  }

  public static void setAnalytics(PaymentWebViewFragment authFragment, PaymentPageAdapter analytics) {
    authFragment.analytics = analytics;
  }

  public static void setPreferencesManager(PaymentWebViewFragment authFragment, PreferencesManager preferencesManager) {
    authFragment.preferencesManager = preferencesManager;
  }

  public static void setWebViewPresenter(PaymentWebViewFragment authFragment, WebPaymentAdapter webViewPresenter) {
    authFragment.webViewPresenter = webViewPresenter;
  }

  public static void setConnectivityChecker(PaymentWebViewFragment authFragment, NetworkHelper connectivityChecker) {
    authFragment.connectivityChecker = connectivityChecker;
  }

}

/*
 * Hosts a payment page in a WebView and turns its callbacks into purchase requests and recorded
 * outcomes. onViewCreated reads the arguments set by newResultInstance or newEnrollInstance, then
 * either loads a checkout URL or submits the purchase request directly. The PaymentView callbacks
 * confirm cards or baskets through paymentService. The outcome callbacks store a status in
 * paymentResultTracker and preferencesManager, then leave the screen through closeWhenResumed.
 * paymentSessionId, shopId and paymentType are shared state: readArguments sets them and the later
 * confirm calls use them.
 */
package app.payment.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.controller.MainHostActivity;
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.BasketConfirmRequestModel;
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardRequest;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentTypeKt;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel;
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel;

import javax.inject.Inject;

import app.alerts.ErrorAlertsKt;
import app.base.BaseFragment;
import app.config.FlavourProvider;
import app.listener.ReloadListener;
import app.logging.Logger;
import app.payment.PaymentRequests;
import paymentpage.PaymentPageAdapter;
import webpayment.WebPaymentAdapter;
import app.paymentflow.PaymentPresenter;
import app.tracking.PurchaseTracker;
import app.ui.util.NetworkHelper;
import common.title.TitledScreen;
import kotlin.Unit;

import app.di.fragment.FragmentModule;

public class PaymentWebViewFragment extends BaseFragment implements PaymentView, TitledScreen, ReloadListener {

    @Inject
    WebPaymentAdapter webViewPresenter;

    @Inject
    PreferencesManager preferencesManager;

    @Inject
    PaymentRequests paymentService;

    @Inject
    NetworkHelper connectivityChecker;

    @Inject
    PurchaseTracker loader;

    @Inject
    PaymentPageAdapter analytics;

    @Inject
    PaymentPresenter paymentResultTracker;

    @Inject
    FlavourProvider featureFlags;

    /**
     * Set by readArguments from either the purchase result or the enroll agreement; when it is
     * null, onViewCreated submits purchaseRequest instead of loading a page.
     */
    private String checkoutUrl;
    /**
     * Set only for an enroll with a new card; onConfirmCard sends it with the session id, so on
     * every other path it is null.
     */
    private String shopId;
    private String paymentSessionId;
    private PaymentType paymentType;
    private PurchaseRequestModel purchaseRequest;
    /**
     * Created on the thread that builds the fragment; it runs the delayed close, and onDestroyView
     * clears it so no close fires after the view is gone.
     */
    private final Handler handler = new Handler();
    /**
     * Set in place of posting the close when the fragment manager has already saved state;
     * onResume checks it and navigates back.
     */
    private boolean pendingBackNavigation = false;

    /**
     * Records status 1 with the result and payment type, saves that status and the booking data to
     * preferences, then closes; recordPaymentFailure does the same with status 5 and no result.
     */
    private void recordPaymentSuccess(PurchaseResultModel purchaseResult) {
        webViewPresenter.hideProgress();
        paymentResultTracker.setPaymentResult(
                1,
                purchaseResult,
                paymentType);
        preferencesManager.savePaymentSuccess(1);
        preferencesManager.saveBookingConfirmationData(purchaseResult);
        closeWhenResumed();
    }

    private void closeActivity() {
        Activity activity = getActivity();
        // Skips the back press when the fragment is detached or the activity is already finishing,
        // which can be the case by the time the delayed post runs.
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    // If the state is already saved, the back navigation is done in onResume instead.
    private void closeWhenResumed() {
        if (getFragmentManager() != null && getFragmentManager().isStateSaved()) {
            pendingBackNavigation = true;
        } else {
            // If onDestroyView clears the handler first, this delayed close is dropped.
            handler.postDelayed(this::closeActivity, 1000);
        }
    }

    /**
     * Builds the enroll variant: it stores no purchase_result_model, so readArguments takes the
     * purchase-request branch, and with withNewCard true and an agreement it loads the agreement's
     * authorization URL.
     */
    public static PaymentWebViewFragment newEnrollInstance(
            EnrollPaymentCardResponse.EnrollAgreement enrollAgreement,
            PurchaseRequestModel purchaseRequest,
            boolean withNewCard,
            String screenTitle
    ) {
        Bundle args = new Bundle();
        args.putParcelable("enroll_agreement", enrollAgreement);
        args.putParcelable("purchase_request_model", purchaseRequest);
        args.putBoolean("payment_new_card_save", withNewCard);
        args.putString("title", screenTitle);

        PaymentWebViewFragment fragment = new PaymentWebViewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static PaymentWebViewFragment newResultInstance(
            PurchaseResultModel purchaseResult,
            PaymentType paymentType,
            String screenTitle
    ) {
        Bundle args = new Bundle();

        args.putParcelable("purchase_result_model", purchaseResult);
        // The enum is stored by its ordinal as a byte and read back through PaymentType.values();
        // ordinal 3 is stored as 3 and restored as values()[3], so the constant order must not
        // change between save and restore.
        args.putByte("payment_type", (byte) paymentType.ordinal());
        args.putString("title", screenTitle);

        PaymentWebViewFragment fragment = new PaymentWebViewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private PurchaseRequestModel withAgreementId(String agreementId) {
        // Copies purchaseRequest with every field kept except the agreement id, which is the
        // eighth copy argument; the argument order must match PurchaseRequestModel.copy exactly.
        return purchaseRequest.copy(
                purchaseRequest.getBasketWatchDog(),
                purchaseRequest.isTermsAndConditionsAgreed(),
                purchaseRequest.getAmount(),
                purchaseRequest.getCustomerData(),
                purchaseRequest.getPaymentMethod(),
                purchaseRequest.getSuccessUrl(),
                purchaseRequest.getFailUrl(),
                agreementId,
                purchaseRequest.getCustomerDeviceId()
        );
    }

    private void readArguments() {
        Bundle args = getArguments();
        PurchaseResultModel purchaseResult = (PurchaseResultModel) args.getSerializable("purchase_result_model");
        EnrollPaymentCardResponse.EnrollAgreement enrollAgreement = (EnrollPaymentCardResponse.EnrollAgreement) args
                .getSerializable("enroll_agreement");
        purchaseRequest = args.getParcelable("purchase_request_model");
        // With the flag on, the device UUID is written into the request before either branch below
        // uses it.
        if (purchaseRequest != null && featureFlags.isPicoEnabled()) {
            purchaseRequest.setCustomerDeviceId(preferencesManager.getDeviceUUID());
        }

        boolean withNewCard = args.getBoolean("payment_new_card_save");

        // Result arguments take priority: when a purchase result is present, the enroll arguments
        // are ignored.
        if (purchaseResult != null) {
            checkoutUrl = purchaseResult.checkoutUrl;
            paymentSessionId = purchaseResult.paymentSessionId;
            paymentType = PaymentType.values()[args.getByte("payment_type")];
        } else if (purchaseRequest != null) {
            paymentType = PaymentTypeKt.findPaymentTypeByValue(purchaseRequest.getPaymentMethod());
            // Without a new card or an agreement, checkoutUrl and the session id stay null, so
            // onViewCreated submits the purchase directly.
            if (withNewCard && enrollAgreement != null) {
                checkoutUrl = enrollAgreement.getAuthorizationUrl();
                paymentSessionId = enrollAgreement.getPaymentId();
                shopId = enrollAgreement.getShopId();
            }
        }
    }

    private void submitPurchase() {
        webViewPresenter.hideProgress();
        paymentService.requestPurchase(purchaseRequest);
    }

    private void recordPaymentFailure() {
        webViewPresenter.hideProgress();
        paymentResultTracker.setPaymentResult(5, null, paymentType);
        preferencesManager.savePaymentSuccess(5);
        closeWhenResumed();
    }

    @Override
    public void onPaymentCompleted(int status, PurchaseResultModel purchaseResult) {
        webViewPresenter.hideProgress();
        paymentResultTracker.setPaymentResult(status, purchaseResult, paymentType);
        preferencesManager.savePaymentSuccess(status);
        closeWhenResumed();
    }

    public void disableActivityNavigation() {
        MainHostActivity mainActivity = null;
        // Only a MainHostActivity has its navigation turned off, and onDestroyView turns it back
        // on unless the saved payment state is 1.
        if (requireActivity() instanceof MainHostActivity) {
            mainActivity = (MainHostActivity) requireActivity();
            if (mainActivity != null)
                mainActivity.setNavigationEnabled(false);
        }
    }

    @Override
    public void showDuplicateCardDialog() {
        // The enroll failure is tracked even when the fragment has no context and the dialog
        // cannot be shown.
        loader.trackEnrollFailed();
        if (getContext() == null) {
            return;
        }
        webViewPresenter.hideProgress();
        // The dialog does not close the screen itself; onDuplicateCardDismissed is passed to it as
        // a callback, and that callback calls closeWhenResumed.
        dialog = ErrorAlertsKt.showAlertDialog(
                getContext(),
                null,
                R.string.payment_cards_duplicate_card_dialog_title,
                null,
                R.string.payment_cards_duplicate_card_dialog_message,
                null,
                null,
                R.string.payment_cards_duplicate_card_positive_button,
                this::onDuplicateCardDismissed,
                null,
                null,
                null,
                null,
                null,
                null,
                true,
                null,
                false
        );
    }

    @Override
    public void onReloadRequested() {
        // A result whose first value is still 0 is overwritten with status 5; a result that is
        // already recorded is kept.
        if (paymentResultTracker.getPaymentResult().getFirst() == 0) {
            paymentResultTracker.setPaymentResult(5, null, paymentType);
        }
    }

    @Override
    public void onCardEnrolled(PaymentCardModel card) {
        loader.trackEnrollSuccess();
        webViewPresenter.showProgress();
        // The enrolled card's agreement id goes into a copy of the request, and the
        // purchaseRequest field keeps pointing at the original.
        PurchaseRequestModel purchaseWitnAgreement = withAgreementId(card.getAgreementId());
        paymentService.requestPurchase(purchaseWitnAgreement);
    }

    @Override
    public void onPaymentFailed() {
        loader.trackEnrollFailed();
        webViewPresenter.hideProgress();
        // Records status 2, the same status onError and onPaymentCancelled use, after tracking an
        // enroll failure.
        paymentResultTracker.setPaymentResult(2, null, paymentType);
        preferencesManager.savePaymentSuccess(2);
        closeWhenResumed();
    }

    @Override
    public void onPurchaseResult(PurchaseResultModel purchaseResult) {
        if (purchaseResult.success) {
            recordPaymentSuccess(purchaseResult);
        } else {
            recordPaymentFailure();
        }
    }

    @Override
    public void onPayPalApproved(String url) {
        if (connectivityChecker.isConnected()) {
            // The progress indicator is shown for every payment type except PAY_PAL.
            if (paymentType != PaymentType.PAY_PAL) {
                webViewPresenter.showProgress();
            }

            BasketConfirmRequestModel confirmBody;

            // Card types and NETS_PAYPAL confirm with their own type value and the session id; any
            // other type is confirmed as PAY_PAL, with payer and payment ids parsed from the
            // approval URL.
            switch (paymentType) {
                case CARD:
                case CARD_AWC:
                case CARD_AWC_SAVED:
                case NETS_PAYPAL:
                    confirmBody = new BasketConfirmRequestModel(paymentType.getValue(), paymentSessionId);
                    break;
                default:
                    confirmBody = new BasketConfirmRequestModel(
                            PaymentType.PAY_PAL.getValue(),
                            paymentSessionId,
                            extractPayerId(url), extractPaymentId(url));
                    break;
            }
            // The device UUID is attached only when the flag is on, the same way readArguments
            // handles the purchase request.
            if (featureFlags.isPicoEnabled()) {
                confirmBody.setCustomerDeviceId(preferencesManager.getDeviceUUID());
            }
            paymentService.confirmBasket(confirmBody);
            analytics.trackPaymentConfirmation(paymentType);
        } else {
            // Without a connection nothing is confirmed or tracked, and the no-connection message
            // is shown on the activity's decor view.
            NetworkHelper.showNoConnection(getActivity().getWindow().getDecorView(), getActivity());
        }
    }

    @Override
    public void onError(Throwable error) {
        webViewPresenter.hideProgress();
        paymentResultTracker.setPaymentResult(2, null, paymentType);
        preferencesManager.savePaymentSuccess(2);
        closeWhenResumed();
    }

    @Override
    public void onTimeout2() {

        // Shows the expiry toast and, for a MainHostActivity, reports the expired session; nothing
        // is recorded in the result tracker.
        Logger.log("onTimeout()");
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.session_expiration_message, Toast.LENGTH_LONG).show();
            if (getActivity() instanceof MainHostActivity) {
                ((MainHostActivity) getActivity()).onSessionExpired(true);
            }
        }
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields through a subcomponent built with a FragmentModule for this
        // fragment; readArguments and onViewCreated read those fields, so they need this to have
        // run.
        App.getInstance().getComponent()
                .plus(new FragmentModule(this))
                .injectFragment(this);
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onPaymentCancelled() {
        paymentResultTracker.setPaymentResult(2, null, paymentType);
        preferencesManager.savePaymentSuccess(2);
        closeWhenResumed();
    }

    @Override
    public void onCheckoutReady(PurchaseResultModel purchaseResultModel) {
        webViewPresenter.hideProgress();
        // The session id is replaced before the page loads, so later onConfirmCard and
        // onPayPalApproved calls use this checkout's session.
        paymentSessionId = purchaseResultModel.paymentSessionId;
        webViewPresenter.loadUrl(purchaseResultModel.checkoutUrl);
    }

    @Override
    public String getTitle() {
        // Both factory methods store this argument, and onResume also shows it in a snackbar.
        return getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        disableActivityNavigation();
        return inflater.inflate(R.layout.payment_webview_activity, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler cancels any close still waiting from closeWhenResumed.
        handler.removeCallbacksAndMessages(null);
        // Left without paying: the bar that onCreateView hid comes back.
        if (preferencesManager.getPaymentState() != 1 && requireActivity() instanceof MainHostActivity) {
            ((MainHostActivity) requireActivity()).setNavigationEnabled(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the WebView's cookies to persistent storage when the fragment leaves the
        // foreground.
        CookieManager.getInstance().flush();
    }

    @Override
    public void onResume() {
        super.onResume();
        loader.execute();
        loader.openTicketWebView(getContext());
        analytics.trackScreen();
        showSnackbar(getTitle());
        // Completes a close that closeWhenResumed deferred because the state had already been
        // saved.
        if (pendingBackNavigation) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is emptied on every call; setHasOptionsMenu(true) in onViewCreated is what
        // makes this callback run.
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // readArguments must run first because it sets checkoutUrl, which decides between loading
        // a page and submitting the purchase.
        readArguments();
        webViewPresenter.init(getActivity().getWindow().getDecorView(), savedInstanceState);
        if (checkoutUrl != null) {
            webViewPresenter.loadUrl(checkoutUrl);
        } else {
            submitPurchase();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onConfirmCard() {
        webViewPresenter.showProgress();
        // shopId is non-null only on the new-card enroll path, the one that loads the agreement's
        // authorization page.
        paymentService.confirmPaymentCard(new ConfirmPaymentCardRequest(paymentSessionId, shopId));
    }

    private Unit onDuplicateCardDismissed() {
        closeWhenResumed();
        return null;
    }

    // Takes everything after the "PayerID=" parameter name.
    private String extractPayerId(String url) {
        // For "x?paymentId=AB&PayerID=CD" the index is 15, and 15 plus 8 (the length of
        // "PayerID=") gives 23, which returns "CD".
        int playerParamIndex = url.indexOf("PayerID=");
        return url.substring(playerParamIndex + 8);
    }

    // Takes the "paymentId" value up to the first '&' that follows it.
    private String extractPaymentId(String url) {
        int paymentIdStart = url.indexOf("paymentId=");
        int paymentIdEnd = url.indexOf("&", paymentIdStart);
        // With the same URL, "paymentId=" starts at 2, so the value starts at 2 + 10 = 12 and ends
        // at the '&' at 14, which returns "AB".
        return url.substring(paymentIdStart + 10, paymentIdEnd);
    }
}

package smartcard;

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult;
import com.selridex.net.models.ExceptionsKt;

import retrofit2.HttpException;

import api.ApiService;
import delivery.DeliveryView;
import rz.b_2;

/**
 * Fetches the smartcard through ApiService and sends either the result or the failure to the
 * DeliveryView.
 */
public class SmartcardPresenterImpl implements SmartcardPresenter {

    private final ApiService smartcardService;

    private DeliveryView view;
    /**
     * Result of the last load; null until the first load, and passed to disposeSubscription before
     * each new one.
     */
    private b_2 subscription;

    public SmartcardPresenterImpl(DeliveryView view, ApiService smartcardService) {
        this.view = view;
        this.smartcardService = smartcardService;
    }

    private void handleError(Throwable throwable) {
        // HTTP 400 is reported to the view separately from other failures
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 400) {
            view.showBadRequestError(throwable);
        } else {
            view.showError(throwable);
        }
    }

    @Override
    public void loadSmartcardData() {
        // The previous value goes to disposeSubscription before this field is overwritten.
        disposeSubscription(subscription);
        subscription = ExceptionsKt.failuresToException(smartcardService.fetchSmartcard())
                .N(i00.a_2.b())
                .C(qz.a_2.a())
                .K(result -> onSmartcardLoaded(result), throwable -> onLoadFailed(throwable));
    }

    private void onSmartcardLoaded(ITSOSmartcardResult result) {
        view.onSmartcardResult(result);
    }

    private void onLoadFailed(Throwable throwable) {
        handleError(throwable);
    }

    private void disposeSubscription(b_2 subscription) {
        // Null before the first load, so there is nothing to pass on.
        if (subscription != null) {
            subscription.a();
        }
    }
}

/*
 * Fetches smartcard data from the API on an I/O thread and hands the result or the error to the
 * DeliveryView on the Android main thread. The single subscription field holds the latest request.
 * Each new load or cancel disposes it first, so only the newest request's outcome reaches the
 * view. Errors are split into HTTP 400 and everything else.
 */
package smartcard;

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult;
import com.selridex.net.models.ExceptionsKt;

import retrofit2.HttpException;

import api.ApiService;
import delivery.DeliveryView;
import io.reactivex.disposables.Disposable;

public class SmartcardPresenterImpl implements SmartcardPresenter {

    private final ApiService smartcardService;

    private DeliveryView view;
    private Disposable subscription;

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
        disposeSubscription(subscription);
        // Work is subscribed on the io scheduler and observed on the main thread, so
        // onSmartcardLoaded and onLoadFailed call the view on the UI thread.
        subscription = ExceptionsKt.failuresToException(smartcardService.fetchSmartcard())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onSmartcardLoaded(result), throwable -> onLoadFailed(throwable));
    }

    @Override
    public void cancel() {
        disposeSubscription(subscription);
    }

    private void onSmartcardLoaded(ITSOSmartcardResult result) {
        view.onSmartcardResult(result);
    }

    private void onLoadFailed(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Accepts null so that the first load, made before any subscription exists, can call it
     * safely.
     */
    private void disposeSubscription(Disposable subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}

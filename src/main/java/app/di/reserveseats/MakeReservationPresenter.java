/*
 * Drives a seat reservation request for a ReserveSeatsView. reserveSeats starts an
 * ApiService.makeReservation call, runs it on the io scheduler and delivers the outcome on the
 * Android main thread. It then forwards either the reservation data or an error message to the
 * view. Only the latest call is tracked in activeCall: starting a new one disposes the previous
 * one, and cancel disposes it and clears the field.
 */
package app.di.reserveseats;

import api.ApiService;
import app.config.ResourceProvider;
import app.reserveseats.ReserveSeatsView;
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest;
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationResult;
import com.selridex.net.models.ExceptionsKt;
import com.selridex.net.models.FGErrorCode;
import com.selridex.net.models.FGErrorCodeException;
import com.selridex.net.models.UserFriendlyException;
import reserveseats.ReserveSeatsPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MakeReservationPresenter implements ReserveSeatsPresenter {
    /**
     * This holds the subscription of the latest request. It is null before the first reserveSeats
     * call and after cancel.
     */
    private Disposable activeCall;
    private final ApiService seatsService;
    private final ReserveSeatsView view;
    private final ResourceProvider repository;

    @Inject
    public MakeReservationPresenter(ReserveSeatsView view, ApiService seatsService, ResourceProvider repository) {
        this.seatsService = seatsService;
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void reserveSeats(int seatRequestId, MakeReservationRequest body) {
        // Disposing the earlier call first means an older response can no longer reach the view
        // once a newer request has started.
        cancelCall(activeCall);

        MakeReservationPresenter presenter = this;

        activeCall = ExceptionsKt.failuresToException(seatsService.makeReservation(seatRequestId, body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> presenter.onReservationSuccess(result),
                        e -> presenter.showError(e));
    }

    @Override
    public void cancel() {
        cancelCall(activeCall);
        activeCall = null;
    }

    private void onReservationSuccess(MakeReservationResult result) {
        view.onReservationMade(result.getData());
    }

    private void showError(Throwable throwable) {
        if (throwable instanceof UserFriendlyException) {
            view.showException((UserFriendlyException) throwable);
        } else {
            // For an FGErrorCodeException, only the first entry of its error list is shown,
            // translated through its description resource. Any other error that is not a
            // UserFriendlyException falls back to its own message.
            view.showError(throwable instanceof FGErrorCodeException
                    ? repository.getString(((FGErrorCode)((FGErrorCodeException) throwable).getErrorList().get(0)).getDescriptionResource())
                    : throwable.getMessage());
        }
    }

    private void cancelCall(Disposable call) {
        if (call != null) {
            call.dispose();
        }
    }
}

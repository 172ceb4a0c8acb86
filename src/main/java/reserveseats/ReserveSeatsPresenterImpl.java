/*
 * Presenter that sends a seat reservation through ApiService and routes the outcome to
 * ReservationCallbacks. reserveSeats subscribes to the reservation stream on the IO scheduler and
 * delivers results on the Android main thread, where they end in handleSuccess or handleError. The
 * disposable field is the single handle to the pending request: starting a new request or calling
 * cancel disposes the previous subscription first, so at most one request reports back at a time.
 */
package reserveseats;

import app.config.ResourceProvider;
import app.reservation.ReservationCallbacks;

import api.ApiService;

import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest;
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationResult;
import com.selridex.net.models.ErrorItem;
import com.selridex.net.models.ExceptionsKt;
import com.selridex.net.models.FGErrorCode;
import com.selridex.net.models.FGErrorCodeException;
import com.selridex.net.models.UncategorisedErrorException;
import com.selridex.net.models.UserFriendlyException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ReserveSeatsPresenterImpl implements ReserveSeatsPresenter {

	/**
	 * Null before the first request and after cancel.
	 */
	private Disposable disposable;
	private final ApiService useCase;
	private final ReservationCallbacks view;
	private ResourceProvider resourceProvider;

	@Inject
	public ReserveSeatsPresenterImpl(ReservationCallbacks view, ApiService useCase, ResourceProvider resourceProvider) {
		this.useCase = useCase;
		this.view = view;
		this.resourceProvider = resourceProvider;
	}

	/**
	 * Cancels the outgoing reservation request.
	 */
	@Override
	public void cancel() {
		disposeOf(disposable);
		disposable = null;
	}

	@Override
	public void reserveSeats(final int selectedBookingChoiceId, final MakeReservationRequest reservationRequest) {
		// Drops any earlier request so its late result cannot reach the view after this one
		// starts.
		disposeOf(disposable);
		disposable = ExceptionsKt.failuresToException(useCase.makeReservation(selectedBookingChoiceId, reservationRequest))
		                         .subscribeOn(Schedulers.io())
		                         .observeOn(AndroidSchedulers.mainThread())
		                         .subscribe(result -> handleSuccess(reservationRequest, result),
		                                 ex -> handleError(ex));
	}

	private void disposeOf(Disposable disposable) {
		if (disposable != null) {
			disposable.dispose();
		}
	}

	private void handleError(Throwable error) {
		// Error types are checked in this order, and anything that matches none of the three known
		// exception types falls back to its raw message.
		if (error instanceof UserFriendlyException) {
			view.showError((UserFriendlyException) error);
		}
		else if (error instanceof FGErrorCodeException) {
			FGErrorCodeException fgErrorCodeException = (FGErrorCodeException) error;
			// Only the first entry of the error list is shown, resolved from its description
			// resource to text.
			view.showMessage(resourceProvider.getString(((FGErrorCode) fgErrorCodeException.getErrorList().get(0)).getDescriptionResource()));
		}
		else if (error instanceof UncategorisedErrorException) {
			UncategorisedErrorException uncategorisedErrorException = (UncategorisedErrorException) error;
			FGErrorCode errorCode = ((ErrorItem) uncategorisedErrorException.getErrors().get(0)).getErrorCode();
			// A null error code is passed on as a null message.
			view.showMessage(errorCode == null ? null : errorCode.getErrorCode());
		}
		else {
			view.showMessage(error.getMessage());
		}
	}

	/**
	 * Handle the response outcome of the Reserve Seats request.
	 *
	 * @param seatRequest        Outgoing request.
	 * @param resultResponse Incoming parsed (OK) response with our reservation.
	 */
	private void handleSuccess(MakeReservationRequest seatRequest, MakeReservationResult resultResponse) {
		view.showReservationConfirmation(resultResponse.getData(), seatRequest.getPreferencesArray());
	}
}

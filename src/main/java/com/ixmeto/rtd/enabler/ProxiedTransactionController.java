/*
 * Gives each overridden TransactionController operation the same treatment. The request, mode,
 * identifiers and card type go to the base implementation untouched. The callback is replaced by
 * the object JourneyState.getProxy builds for ITransactionControllerCallback. As a result,
 * outcomes of loads, deductions, deletions, status queries, cancellations and pending-request runs
 * reach the caller through that proxy. No callback here is checked for null before wrapping.
 */
package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.callback.ITransactionControllerCallback;
import com.ixmeto.rtd.enabler.common.ui.JourneyState;
import com.ixmeto.rtd.enabler.types.request.ActivateStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.AddSTRRequest;
import com.ixmeto.rtd.enabler.types.request.AddStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.DeductSTRRequest;
import com.ixmeto.rtd.enabler.types.request.DeductStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.DeleteProductRequest;
import com.ixmeto.rtd.enabler.types.request.LoadProductRequest;
import com.ixmeto.rtd.enabler.types.request.UpdatePassExpiryDateRequest;

/**
 * TransactionController implementation that wraps every callback in a proxy before delegating
 * to the base implementation.
 */
final class ProxiedTransactionController extends TransactionController {
	/**
	 * The proxy is built before the super call, so any callback the base implementation fires
	 * while still inside this call already goes through it.
	 */
	@Override
	public final void addStoredUse(
			AddStoredUseRequest aReq,
			DownloadMode aMode,
			ITransactionControllerCallback aCallback) {
		super.addStoredUse(aReq, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void addStrValue(
			AddSTRRequest aReq,
			DownloadMode aMode,
			ITransactionControllerCallback aCallback) {
		super.addStrValue(aReq, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void deductStoredUse(
			DeductStoredUseRequest aReq,
			DownloadMode aMode,
			ITransactionControllerCallback aCallback) {
		super.deductStoredUse(aReq, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void deductStrValue(
			DeductSTRRequest aReq,
			DownloadMode aMode,
			ITransactionControllerCallback aCallback) {
		super.deductStrValue(aReq, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void deleteProduct(
			DeleteProductRequest aReq,
			DownloadMode aMode,
			ITransactionControllerCallback aCallback) {
		super.deleteProduct(aReq, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void loadProduct(
			LoadProductRequest aReq,
			DownloadMode aMode,
			ITransactionControllerCallback aCallback) {
		super.loadProduct(aReq, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	/**
	 * This overload takes no card identifiers; the three overloads below add the AID, then the
	 * card type, then the tag serial. Each overload is overridden on its own, so whichever one a
	 * caller picks hands the base class a proxied callback.
	 */
	@Override
	public final void performPendingRequests(
			ITransactionControllerCallback callback) {
		super.performPendingRequests(
				JourneyState.getProxy(
						ITransactionControllerCallback.class,
						callback));
	}

	/**
	 * queryStatus names the transaction by its request ID rather than a request object, and takes
	 * a QueryMode instead of a DownloadMode; only the callback is altered.
	 */
	@Override
	public final void queryStatus(
			String aRequestID,
			QueryMode aMode,
			ITransactionControllerCallback aCallback) {
		super.queryStatus(aRequestID, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void updatePassExpiryDate(
			UpdatePassExpiryDateRequest aReq,
			DownloadMode aMode,
			ITransactionControllerCallback aCallback) {
		super.updatePassExpiryDate(aReq, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void performPendingRequests(
			String aAID,
			ITransactionControllerCallback aCallback) {
		super.performPendingRequests(aAID, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void performPendingRequests(
			String aAID,
			CardType aCardType,
			ITransactionControllerCallback aCallback) {
		super.performPendingRequests(aAID, aCardType, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void performPendingRequests(
			String tagSN,
			String aAID,
			CardType aCardType,
			ITransactionControllerCallback aCallback) {
		super.performPendingRequests(tagSN, aAID, aCardType, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}

	@Override
	public final void activateStoredUse(ActivateStoredUseRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		super.activateStoredUse(aReq, aMode, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}
	
	/**
	 * cancelRequest has no mode argument; the request ID is passed as given and only the callback
	 * is wrapped.
	 */
	@Override
	public final void cancelRequest(String aRequestID, ITransactionControllerCallback aCallback) {
		super.cancelRequest(aRequestID, JourneyState.getProxy(ITransactionControllerCallback.class, aCallback));
	}
}

/*
 * Contract for the enabler's server work: eight modify requests, each taking a DownloadMode, plus
 * status queries, cancellation and the download of a presented card's pending requests, with every
 * result given through ITransactionControllerCallback.
 */
package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.callback.ITransactionControllerCallback;
import com.ixmeto.rtd.enabler.types.request.ActivateStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.AddSTRRequest;
import com.ixmeto.rtd.enabler.types.request.AddStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.DeductSTRRequest;
import com.ixmeto.rtd.enabler.types.request.DeductStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.DeleteProductRequest;
import com.ixmeto.rtd.enabler.types.request.LoadProductRequest;
import com.ixmeto.rtd.enabler.types.request.UpdatePassExpiryDateRequest;

/**
 * Requests to the retail server, and the download of pending requests onto a presented card.
 */
public interface ITransactionController {

    /**
     * In TransactionController the eight modify calls share one path: validate, wrap in
     * RequestMessage, post to the retail URL.
     */
    void addStrValue(AddSTRRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback);

    void deductStrValue(DeductSTRRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback);

    void deleteProduct(DeleteProductRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback);

    void loadProduct(LoadProductRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback);

    void updatePassExpiryDate(UpdatePassExpiryDateRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback);

    void activateStoredUse(ActivateStoredUseRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback);

    void addStoredUse(AddStoredUseRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback);

    void deductStoredUse(DeductStoredUseRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback);

    /**
     * TransactionController supplies what the shorter overloads lack as null identifiers and
     * CardType.ITSO.
     */
    void performPendingRequests(ITransactionControllerCallback callback);

    void performPendingRequests(String aAID, ITransactionControllerCallback aCallback);

    void performPendingRequests(String aAID, CardType aCardType, ITransactionControllerCallback aCallback);

    /**
     * tagSN names the card when aAID is null, and names the one request to download when aAID is
     * given.
     */
    void performPendingRequests(String tagSN, String aAID, CardType aCardType, ITransactionControllerCallback aCallback);

    /**
     * aMode decides what aRequestID names and which status is asked for.
     */
    void queryStatus(String aRequestID, QueryMode aMode, ITransactionControllerCallback aCallback);

    /**
     * Posted to the retail URL, not the query URL.
     */
    void cancelRequest(String aRequestID, ITransactionControllerCallback aCallback);
}

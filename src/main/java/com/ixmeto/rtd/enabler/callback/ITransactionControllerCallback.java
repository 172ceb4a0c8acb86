package com.ixmeto.rtd.enabler.callback;

import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.response.ResponseMessage;

/**
 * Progress and result of a transaction with the retail server and the card.
 */
public interface ITransactionControllerCallback {

    void onComplete(Outcome outcome);

    void onCardDetected();

    void onRequestAccepted(String message);

    void onQueryComplete(ResponseMessage reply);

    void onErrorRetrying(Outcome outcome);
}

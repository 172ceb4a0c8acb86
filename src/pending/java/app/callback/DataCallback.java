package app.callback;

import app.refund.SeasonRefundState;

/**
 * Receives the SeasonRefundState once the caller has it.
 */
public interface DataCallback {
    void onData(SeasonRefundState data);
}

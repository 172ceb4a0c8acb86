package callbacks;

import app.ticketsearch.RailcardListCallback;

/**
 * Single-method callback that hands a RailcardListCallback result back to its caller.
 */
public interface ResultCallback {

    /**
     * Called with the result.
     * @param result the result
     */
    void onResult(RailcardListCallback result);
}

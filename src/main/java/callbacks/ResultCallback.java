package callbacks;

import app.ticketsearch.GarvoriaListCallback;

/**
 * Single-method callback that hands a GarvoriaListCallback result back to its caller.
 */
public interface ResultCallback {

    /**
     * Called with the result.
     * @param result the result
     */
    void onResult(GarvoriaListCallback result);
}

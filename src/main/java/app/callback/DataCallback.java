/*
 * Single-method callback that receives a SeasonRefundState.
 */
package app.callback;

import app.ui.util.SeasonRefundState;

public interface DataCallback {
    void onData(SeasonRefundState data);
}

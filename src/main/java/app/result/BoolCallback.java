/*
 * Single-method callback that receives one boolean result.
 */
package app.result;

public interface BoolCallback {
    void onResult(boolean result);
}

/*
 * One-method callback, refresh, with no arguments and no result.
 */
package app.callback2;

public interface Refreshable {
    void refresh();
}

/*
 * Callbacks a screen exposes for a lost connection and for reloading.
 */
package callbacks2;

public interface ScreenCallbacks {

    void showNoConnection();

    void reload();

}

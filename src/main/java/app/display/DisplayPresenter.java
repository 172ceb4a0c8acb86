package app.display;

/**
 * Searches the bus routes (bus/route/search) of a line number; the result goes to the screen's
 * BusRouteView.
 */
public interface DisplayPresenter {
    void search(String line);

    /** Drops a search still running. */
    void cancel();
}

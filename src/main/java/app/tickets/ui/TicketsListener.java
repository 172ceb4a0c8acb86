package app.tickets.ui;

public interface TicketsListener {

    /**
     * Receives the selected page's tag; TicketsFragment hands it to its parent fragment, the tab root.
     */
    void showError(String errorMessage);

}

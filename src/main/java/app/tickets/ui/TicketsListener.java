package app.tickets.ui;

public interface TicketsListener {

    /**
     * Receives a message for display; TicketsFragment forwards it to its parent fragment.
     */
    void showError(String errorMessage);

}

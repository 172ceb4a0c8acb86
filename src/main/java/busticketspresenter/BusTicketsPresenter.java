package busticketspresenter;

/**
 * Answers the bus tickets screen's two buttons (see BusTicketsView).
 */
public interface BusTicketsPresenter {

    void onGooglePlayClicked();

    void onTicketAppClicked();
}

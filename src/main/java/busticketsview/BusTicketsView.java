package busticketsview;

import app.navigation.ViewCreatedCallback;

/**
 * The bus tickets screen (BusTicketsPresentationImpl): a titled toolbar and one of two buttons,
 * the bus ticket app's store page or the app itself.
 */
public interface BusTicketsView extends ViewCreatedCallback {

    /** True shows the store button, false the button that opens the installed ticket app. */
    void showGooglePlayButton(boolean show);

    void setTitle(String title);
}

package busticketpresentation;

import android.view.View;

import com.selridex.app.model.Addon;

/**
 * The bus ticket details screen's views: a toolbar with a back arrow, and the add-on's ticket
 * type, region, age group, passenger, validity and purchase date.
 */
public interface BusTicketDetailsPresentation {

    /** Binds the views under root; onBack runs when the toolbar's back arrow is pressed. */
    void init(View root, Runnable onBack);

    void showTicket(Addon addon);
}

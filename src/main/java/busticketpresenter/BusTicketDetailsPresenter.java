package busticketpresenter;

import android.view.View;

import com.selridex.app.model.Addon;

/**
 * Drives the bus ticket details screen for one bus add-on.
 */
public interface BusTicketDetailsPresenter {

    void onViewCreated(View root, Addon addon);
}

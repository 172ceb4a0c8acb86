/*
 * Binds the presentation to the screen's root view, then fills it with one add-on; the
 * presentation gets only the view's close action, not the view itself.
 */
package busticketpresenter;

import android.view.View;

import com.selridex.app.model.Addon;

import javax.inject.Inject;

import busticketpresentation.BusTicketDetailsPresentation;
import busticketview.BusTicketDetailsView;

/**
 * Shows the add-on on the presentation, and closes the screen on the toolbar's back arrow.
 */
public class BusTicketDetailsPresenterImpl implements BusTicketDetailsPresenter {

    private final BusTicketDetailsView view;
    private final BusTicketDetailsPresentation presentation;

    @Inject
    public BusTicketDetailsPresenterImpl(BusTicketDetailsView view, BusTicketDetailsPresentation presentation) {
        this.view = view;
        this.presentation = presentation;
    }

    @Override
    public void onViewCreated(View root, Addon addon) {
        // init comes first so the views under root are bound before showTicket fills them;
        // view::close runs only when the back arrow is pressed.
        presentation.init(root, view::close);
        presentation.showTicket(addon);
    }
}

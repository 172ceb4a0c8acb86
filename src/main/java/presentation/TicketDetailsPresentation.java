package presentation;

import android.os.Bundle;
import android.view.View;

import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;

/**
 * The ticket conditions screen's view: a single or tabbed child under a toolbar, showing the
 * outward and return ticket types' conditions. (ticketdetails.presentation.TicketDetailsPresentation
 * is this interface.)
 */
public interface TicketDetailsPresentation {

    void setupView(View view, Bundle savedInstanceState);

    void showSingleView();

    void showTabbedView();

    void showOutward(String title, TicketDetailsResult ticketDetailsResult, Boolean showRefundButton);

    void showReturn(String title, TicketDetailsResult ticketDetailsResult, Boolean showRefundButton);

    void showError();

    void hideLoading();
}

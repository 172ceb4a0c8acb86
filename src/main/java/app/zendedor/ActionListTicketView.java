/*
 * View contract that displays an ActionListTicket and restates onViewCreated from
 * ViewCreatedCallback, taking the created View and the saved-state Bundle.
 */
package app.zendedor;

import android.os.Bundle;
import android.view.View;

import app.navigation.ViewCreatedCallback;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;

public interface ActionListTicketView extends ViewCreatedCallback{

    void showActionListTicket(ActionListTicket actionListTicket);

    @Override
    void onViewCreated(View view, Bundle savedInstanceState);
}

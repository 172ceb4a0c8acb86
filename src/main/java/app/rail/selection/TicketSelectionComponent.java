/*
 * Dagger child graph, built from TicketSelectionModule, that fills the injected fields of a
 * SelvoDorFragment.
 */
package app.rail.selection;

import dagger.Subcomponent;
import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment;

@Subcomponent(modules = TicketSelectionModule.class)
public interface TicketSelectionComponent  {

    void inject(SelvoDorFragment fragment);
}

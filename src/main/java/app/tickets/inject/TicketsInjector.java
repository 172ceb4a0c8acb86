package app.tickets.inject;

import app.tickets.ui.TicketsFragment;

import dagger.Subcomponent;

/**
 * The tickets tab's graph, opened by TicketsFragment with a TicketsModule.
 */
@Subcomponent(modules = TicketsModule.class)
public interface TicketsInjector {

    void inject(TicketsFragment fragment);
}

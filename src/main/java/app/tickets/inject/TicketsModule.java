package app.tickets.inject;

import app.tickets.ui.TicketsFragment;
import app.tickets.ui.TicketsListener;

import com.selridex.main.tabs.tickets.rail.dashboard.ui.TicketsPresentationImpl;

import dagger.Module;
import dagger.Provides;

import search2.SearchPagerAdapter;
import search2.TicketsPresentation;

/**
 * Bindings for one TicketsFragment: the tickets tab's pager of wallet and ticket search, with the
 * fragment as the listener that shows the pages' errors.
 */
@Module
public class TicketsModule {

    private final TicketsFragment fragment;

    public TicketsModule(TicketsFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    TicketsListener provideListener() {
        return fragment;
    }

    /** The pages live in the fragment's child fragment manager. */
    @Provides
    SearchPagerAdapter providePagerAdapter() {
        return new SearchPagerAdapter(fragment.getChildFragmentManager());
    }

    @Provides
    TicketsPresentation providePresentation(TicketsListener listener, SearchPagerAdapter pagerAdapter) {
        return new TicketsPresentationImpl(listener, pagerAdapter);
    }
}

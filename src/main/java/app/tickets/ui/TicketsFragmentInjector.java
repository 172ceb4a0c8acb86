/*
 * Sets a TicketsFragment's package-visible presenter field directly, for field injection.
 */
package app.tickets.ui;

import search2.TicketsPresentation;

public final class TicketsFragmentInjector {

    public static void injectPresenter(TicketsFragment target, TicketsPresentation presenter) {
        target.presenter = presenter;
    }
}

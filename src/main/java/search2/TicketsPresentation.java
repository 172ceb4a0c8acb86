package search2;

import app.navigation.ViewCreatedCallback;

/**
 * The tickets tab's pager of wallet and ticket search (TicketsPresentationImpl), as
 * TicketsFragment drives it.
 */
public interface TicketsPresentation extends ViewCreatedCallback {

    /** True when the current page consumed the back press. */
    boolean handleBackPressed();

    /** Shows the second page, the ticket search. */
    void showSecondTab();

    /** Passes the tab's hidden state on to the current page. */
    void setCurrentPageEnabled(boolean enabled);
}

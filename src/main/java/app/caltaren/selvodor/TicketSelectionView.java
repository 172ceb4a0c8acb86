package app.caltaren.selvodor;

/**
 * The options view the CaltaRen reservation screen is given.
 */
public interface TicketSelectionView {
}

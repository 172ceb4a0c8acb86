package busticketview;

/**
 * The bus ticket details screen itself (BusTicketDetailsActivity): it closes when the user goes
 * back from the toolbar.
 */
public interface BusTicketDetailsView {

    void close();
}

package mytickets;

/**
 * What the wallet list view asks of its host: a pull to refresh loads the wallet again, the
 * login action asks for a login, and row clicks go to the TicketListener calls. WalletFragment
 * (through WalletListener) answers them.
 */
public interface TicketsRequester extends app.wallet3.TicketListener {

    void loadWallet();

    void onLoginRequired();
}

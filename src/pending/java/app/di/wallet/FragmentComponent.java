package app.di.wallet;

/**
 * Components expose this so the wallet fragment can receive its injected members.
 */
public interface FragmentComponent {

    /**
     * Fills the given fragment's injected members; call before they are read.
     */
    void inject(mytickets2.WalletFragment fragment);
}

/*
 * Dagger subcomponent that injects a WalletFragment's fields using bindings from FragmentModule.
 */
package app.di.wallet;

import dagger.Subcomponent;

@Subcomponent(modules = FragmentModule.class)
public interface FragmentComponent {

    void inject(mytickets2.WalletFragment fragment);
}

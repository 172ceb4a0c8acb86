/*
 * Dagger subcomponent that injects a RegisterFragment using bindings from the three listed
 * modules; the nested Builder creates it through AndroidInjector.
 */
package app.di3;

import app.phone.RegisterFragment;

import app.fragment.FragmentModule;
import app.di2.RegisterParentModule;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {TicketSearchModule.class, FragmentModule.class, RegisterParentModule.class})
public interface TicketsActivityBindings extends AndroidInjector<RegisterFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisterFragment> {
    }
}

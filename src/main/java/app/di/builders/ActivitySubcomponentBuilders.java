package app.di.builders;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.ticket.presentation.LoginFragment;

/**
 * Injector for LoginFragment dependencies, with its builder for the dependency injection
 * components
 */
@Subcomponent(modules = TicketSelectionModule.class)
public interface ActivitySubcomponentBuilders extends AndroidInjector<LoginFragment> {

    /**
     * Builder for the LoginFragment injector. It is abstract, so a subclass must create the
     * instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginFragment> { }
}

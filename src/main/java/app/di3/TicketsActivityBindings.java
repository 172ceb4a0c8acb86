package app.di3;

import app.phone.RegisterFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for RegisterFragment; Builder is the abstract builder AndroidInjector expects.
 */
public interface TicketsActivityBindings extends AndroidInjector<RegisterFragment> {
    abstract class Builder extends AndroidInjector.Builder<RegisterFragment> {
    }
}

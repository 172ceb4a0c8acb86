/*
 * Dagger subcomponent, built with ModuleHost, that creates TvInjector and MoreFragmentInjector
 * children from a module wrapping one fragment. Each static inject helper builds a fresh chain per
 * call: AppComponent's bindSubcomponent50, then the child injector, then injection into the same
 * fragment.
 */
package app.di2;

import dagger.Subcomponent;
import entertainment.EntertainmentFragment;
import more.MoreFragment;
import app.more.di.MoreFragmentInjector;
import app.more.di.MoreModule;
import app.tv.di.TvInjector;
import app.tv.di.TvModule;

@Subcomponent(modules = ModuleHost.class)
public abstract interface ProvisionBindings {
    public abstract TvInjector tvInjector(TvModule module);

    public abstract MoreFragmentInjector moreFragmentInjector(MoreModule module);

    static void inject(AppComponent value, EntertainmentFragment value2) {
        // New ModuleHost and TvModule objects are created on each call, and the fragment goes into
        // TvModule before inject fills its members.
        value.bindSubcomponent50(new ModuleHost()).tvInjector(new TvModule(value2)).inject(value2);
    }

    static void inject(AppComponent value, MoreFragment value2) {
        // Same sequence as for EntertainmentFragment, with MoreModule and MoreFragmentInjector;
        // nothing from an earlier call is reused by this chain.
        value.bindSubcomponent50(new ModuleHost()).moreFragmentInjector(new MoreModule(value2)).inject(value2);
    }
}

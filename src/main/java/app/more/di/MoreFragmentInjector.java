/*
 * Dagger subcomponent that fills a MoreFragment's injected fields through inject, using
 * MoreModule's bindings.
 */
package app.more.di;

import dagger.Subcomponent;
import more.MoreFragment;

@Subcomponent(modules = MoreModule.class)
public interface MoreFragmentInjector {
    void inject(MoreFragment moreFragment);
}

package app.more.di;

import more.MoreFragment;

/**
 * Implemented by the component that fills the injected fields of a MoreFragment.
 */
public interface MoreFragmentInjector {
    void inject(MoreFragment moreFragment);
}

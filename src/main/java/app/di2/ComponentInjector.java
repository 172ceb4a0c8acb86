/*
 * Dagger subcomponent that fills a BaseActivity's injected members from ActivityModule2's
 * bindings.
 */
package app.di2;

import dagger.Subcomponent;
import app.base.BaseActivity;

@Subcomponent(modules = ActivityModule2.class)
public abstract interface ComponentInjector {
    public abstract void inject(BaseActivity activity);
}

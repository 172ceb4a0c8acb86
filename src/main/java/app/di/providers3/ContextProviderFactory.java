/*
 * Supplies an Android Context through Dagger's Factory interface: get() passes the stored module
 * to provideInstance, which calls proxyProvideContext and so
 * ReviewYourOrderModule.provideContext(). Nothing is cached, and unlike its sibling factories no
 * null check is applied.
 */
package app.di.providers3;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextProviderFactory implements Factory<Context> {
    private final ReviewYourOrderModule module;

    public ContextProviderFactory(ReviewYourOrderModule module) {
        this.module = module;
    }

    public static ContextProviderFactory create(ReviewYourOrderModule module) {
        return new ContextProviderFactory(module);
    }

    public static Context provideInstance(ReviewYourOrderModule module) {
        return proxyProvideContext(module);
    }

    public static Context proxyProvideContext(ReviewYourOrderModule instance) {
        return instance.provideContext();
    }

    @Override
    public Context get() {
        return provideInstance(this.module);
    }
}

/*
 * Supplies BaseView through ActivityModule2.provideView, which returns the module's stored
 * activity. For one module instance, every get() therefore yields that same activity object.
 */
package app.di2;

import app.base.BaseView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedViewFactory implements Factory<BaseView> {
    private final ActivityModule2 module;

    public ProvidedViewFactory(ActivityModule2 module) {
        this.module = module;
    }

    public static ProvidedViewFactory create(ActivityModule2 module) {
        return new ProvidedViewFactory(module);
    }

    @Override
    public BaseView get() {
        return proxyProvide(module);
    }

    public static BaseView proxyProvide(ActivityModule2 module) {
        return provide(module);
    }

    public static BaseView provide(ActivityModule2 module) {
        // provideView returns the field set in ActivityModule2's constructor, so this throws only
        // when the module was built with a null activity.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

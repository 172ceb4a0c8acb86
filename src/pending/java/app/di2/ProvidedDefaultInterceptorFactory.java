package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import m10.w_2;

/**
 * Supplies a w_2 from NetworkModule.createDefaultInterceptor. get() calls the module every time
 * and throws NullPointerException if it returns null.
 */
public final class ProvidedDefaultInterceptorFactory implements Factory<w_2> {
    private final NetworkModule module;

    public ProvidedDefaultInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static ProvidedDefaultInterceptorFactory create(NetworkModule module) {
        return new ProvidedDefaultInterceptorFactory(module);
    }

    @Override
    public w_2 get() {
        return proxyProvide(module);
    }

    public static w_2 proxyProvide(NetworkModule module) {
        return provide(module);
    }

    public static w_2 provide(NetworkModule module) {
        return Preconditions.checkNotNull(module.createDefaultInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

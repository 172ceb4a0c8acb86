/*
 * Exposes NetworkModule.createDefaultInterceptor to the graph as an OkHttp Interceptor. The
 * constructor and create() only store the module, and proxyProvide and provide both take the
 * module directly, so they work without a factory instance.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

/**
 * Supplies a Interceptor from NetworkModule.createDefaultInterceptor. get() calls the module every time
 * and throws NullPointerException if it returns null.
 */
public final class ProvidedDefaultInterceptorFactory implements Factory<Interceptor> {
    private final NetworkModule module;

    public ProvidedDefaultInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static ProvidedDefaultInterceptorFactory create(NetworkModule module) {
        return new ProvidedDefaultInterceptorFactory(module);
    }

    @Override
    public Interceptor get() {
        return proxyProvide(module);
    }

    public static Interceptor proxyProvide(NetworkModule module) {
        return provide(module);
    }

    public static Interceptor provide(NetworkModule module) {
        // The module method runs on each call, so two get() calls can receive different
        // Interceptor objects unless createDefaultInterceptor itself reuses one.
        return Preconditions.checkNotNull(module.createDefaultInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies the String from NetworkModule.getBaseUrl. It asks the module again on every get() and
 * throws NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedBaseUrlFactory implements Factory<String> {
    private final NetworkModule module;

    public ProvidedBaseUrlFactory(NetworkModule module) {
        this.module = module;
    }

    public static ProvidedBaseUrlFactory create(NetworkModule module) {
        return new ProvidedBaseUrlFactory(module);
    }

    @Override
    public String get() {
        return proxyProvide(module);
    }

    public static String proxyProvide(NetworkModule module) {
        return provide(module);
    }

    public static String provide(NetworkModule module) {
        // Preconditions only rejects null, so the format of the URL is not checked here.
        return Preconditions.checkNotNull(module.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

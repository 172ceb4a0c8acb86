/*
 * Supplies the String from NetworkModule.getVersionName. The module is asked again on every get(),
 * and NullPointerException is thrown if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedVersionNameFactory implements Factory<String> {
    private final NetworkModule module;

    public ProvidedVersionNameFactory(NetworkModule module) {
        this.module = module;
    }

    public static ProvidedVersionNameFactory create(NetworkModule module) {
        return new ProvidedVersionNameFactory(module);
    }

    @Override
    public String get() {
        return proxyProvide(module);
    }

    public static String proxyProvide(NetworkModule module) {
        return provide(module);
    }

    public static String provide(NetworkModule module) {
        // Only null is rejected; the String's contents are not checked.
        return Preconditions.checkNotNull(module.getVersionName(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

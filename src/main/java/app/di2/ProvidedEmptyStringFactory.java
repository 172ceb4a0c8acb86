/*
 * Supplies the String from AppModule.provideEmptyString. It calls the module again on each get()
 * and throws NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedEmptyStringFactory implements Factory<String> {
    private final AppModule module;

    public ProvidedEmptyStringFactory(AppModule module) {
        this.module = module;
    }

    public static ProvidedEmptyStringFactory create(AppModule module) {
        return new ProvidedEmptyStringFactory(module);
    }

    @Override
    public String get() {
        return proxyProvide(module);
    }

    public static String proxyProvide(AppModule module) {
        return provide(module);
    }

    public static String provide(AppModule module) {
        // Only null is rejected here; the String's contents pass through unchecked.
        return Preconditions.checkNotNull(module.provideEmptyString(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

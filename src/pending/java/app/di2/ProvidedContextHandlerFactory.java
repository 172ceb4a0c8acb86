package app.di2;

import android.content.Context;
import app.handlers.ContextHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ContextHandler from AppModule, given the Context the provider yields on each get().
 * Which Context is passed depends solely on the binding behind that provider.
 */
public final class ProvidedContextHandlerFactory implements Factory<ContextHandler> {
    private final AppModule module;
    private final Provider<Context> provider;

    public ProvidedContextHandlerFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedContextHandlerFactory create(AppModule module, Provider<Context> provider) {
        return new ProvidedContextHandlerFactory(module, provider);
    }

    @Override
    public ContextHandler get() {
        return proxyProvide(module, provider);
    }

    public static ContextHandler proxyProvide(AppModule module, Provider<Context> provider) {
        return provide(module, provider.get());
    }

    public static ContextHandler provide(AppModule module, Context context) {
        // Throws NullPointerException with this message if provideContextHandler returns null.
        return Preconditions.checkNotNull(module.provideContextHandler(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

package app.di2;

import android.content.Context;
import app.account.ConnectionChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ConnectionChecker from AppModule, given the Context the provider yields on each get().
 * Which Context is passed depends solely on the binding behind that provider.
 */
public final class ProvidedContextHandlerFactory implements Factory<ConnectionChecker> {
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
    public ConnectionChecker get() {
        return proxyProvide(module, provider);
    }

    public static ConnectionChecker proxyProvide(AppModule module, Provider<Context> provider) {
        return provide(module, provider.get());
    }

    public static ConnectionChecker provide(AppModule module, Context context) {
        // Throws NullPointerException with this message if provideContextHandler returns null.
        return Preconditions.checkNotNull(module.provideContextHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

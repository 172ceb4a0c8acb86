/*
 * Supplies DataHolder by passing the AppDataHolder from its provider to
 * AppModule.provideDataHolder. get() delegates to proxyProvide, which resolves the provider, and
 * then to provide, which rejects null. No instance is kept, so any reuse comes from the bindings
 * around this factory.
 */
package app.di2;

import com.selridex.app.persistence.AppDataHolder;
import com.selridex.app.persistence.DataHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedDataHolderFactory implements Factory<DataHolder> {
    private final AppModule module;
    private final Provider<AppDataHolder> provider;

    public ProvidedDataHolderFactory(AppModule module, Provider<AppDataHolder> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedDataHolderFactory create(AppModule module, Provider<AppDataHolder> provider) {
        return new ProvidedDataHolderFactory(module, provider);
    }

    @Override
    public DataHolder get() {
        return proxyProvide(module, provider);
    }

    public static DataHolder proxyProvide(AppModule module, Provider<AppDataHolder> provider) {
        // The AppDataHolder is fetched before the module is called, once per get().
        return provide(module, provider.get());
    }

    public static DataHolder provide(AppModule module, AppDataHolder appDataHolder) {
        // A null from provideDataHolder throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDataHolder(appDataHolder), "Cannot return null from a non-@Nullable @Provides method");
    }
}

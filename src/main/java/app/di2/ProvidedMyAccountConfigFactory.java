/*
 * Supplies MyAccountConfigProvider from AppModule.provideWebLinks. Unlike most factories here it
 * has no create() or proxyProvide, and get() calls the static provideMyAccountConfig directly.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.flow.MyAccountConfigProvider;

public final class ProvidedMyAccountConfigFactory implements Factory<MyAccountConfigProvider> {
    private final AppModule module;

    public ProvidedMyAccountConfigFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MyAccountConfigProvider get() {
        return provideMyAccountConfig(module);
    }

    public static MyAccountConfigProvider provideMyAccountConfig(AppModule module) {
        // A null from provideWebLinks throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideWebLinks(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

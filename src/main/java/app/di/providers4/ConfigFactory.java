/*
 * Dagger factory for RefundSelectionReducer that delegates each get to
 * RefundReasonDetailModule.provideDefaults and throws NullPointerException when that method
 * returns null.
 */
package app.di.providers4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import refunds.reasondetail.RefundSelectionReducer;

public final class ConfigFactory implements Factory<RefundSelectionReducer> {
    private final RefundReasonDetailModule module;

    public ConfigFactory(RefundReasonDetailModule module) {
        this.module = module;
    }

    public static ConfigFactory create(RefundReasonDetailModule module) {
        return new ConfigFactory(module);
    }

    public static RefundSelectionReducer provideInstance(RefundReasonDetailModule module) {
        return proxyProvide(module);
    }

    /**
     * No caching happens here; whether repeated calls share one reducer depends only on what
     * provideDefaults returns.
     */
    public static RefundSelectionReducer proxyProvide(RefundReasonDetailModule module) {
        return Preconditions.checkNotNull(module.provideDefaults(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RefundSelectionReducer get() {
        return provideInstance(this.module);
    }
}

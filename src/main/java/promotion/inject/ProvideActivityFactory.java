/*
 * Dagger factory for the AppCompatActivity binding. get goes through proxyProvideActivity to
 * provideActivity, which asks the module and throws a NullPointerException with the message shown
 * if it returns null.
 */
package promotion.inject;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProvideActivityFactory implements Factory<AppCompatActivity> {
    private final PromotionCodeModule module;

    public ProvideActivityFactory(PromotionCodeModule module) {

        this.module = module;
    }

    public static ProvideActivityFactory create(PromotionCodeModule module) {
        return new ProvideActivityFactory(module);
    }

    public static AppCompatActivity proxyProvideActivity(PromotionCodeModule instance) {
        return provideActivity(instance);
    }

    public static AppCompatActivity provideActivity(PromotionCodeModule instance) {
        return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppCompatActivity get() {
        // Reads the module's stored activity on every call, so it returns the same instance each
        // time unless the module's field changes.
        return proxyProvideActivity(module);
    }
}

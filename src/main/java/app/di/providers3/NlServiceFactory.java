/*
 * Supplies ReviewOrderAnalytics by running ReviewYourOrderModule.provideAnalytics on a
 * ReviewOrderAnalyticsImpl. get() delegates to provideInstance, which pulls the implementation
 * from its provider and passes it to proxyProvideNlService.
 */
package app.di.providers3;

import app.reviewyourorder.ReviewOrderAnalytics;
import app.reviewyourorder.ReviewOrderAnalyticsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NlServiceFactory implements Factory<ReviewOrderAnalytics> {
    private final ReviewYourOrderModule module;
    private final Provider<ReviewOrderAnalyticsImpl> provider;

    public NlServiceFactory(ReviewYourOrderModule module, Provider<ReviewOrderAnalyticsImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NlServiceFactory create(ReviewYourOrderModule module, Provider<ReviewOrderAnalyticsImpl> provider) {
        return new NlServiceFactory(module, provider);
    }

    public static ReviewOrderAnalytics provideInstance(ReviewYourOrderModule module, Provider<ReviewOrderAnalyticsImpl> provider) {
        // Each request makes a fresh provider.get() call, and this class keeps no instance of its
        // own.
        return proxyProvideNlService(module, provider.get());
    }

    public static ReviewOrderAnalytics proxyProvideNlService(ReviewYourOrderModule instance, ReviewOrderAnalyticsImpl reviewOrderAnalyticsImpl) {
        // checkNotNull turns a null module result into a NullPointerException with this message,
        // so callers never receive null.
        return Preconditions.checkNotNull(instance.provideAnalytics(reviewOrderAnalyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReviewOrderAnalytics get() {
        return provideInstance(this.module, this.provider);
    }
}

/*
 * Supplies ReviewYourOrderView through the module's providePresenter method. get() goes through
 * provideInstance, which resolves one ReviewYourOrderPresenter and passes it to
 * proxyProvideRepository. The static create and proxy methods let other code build or call the
 * binding without holding an instance of this class.
 */
package app.di.providers3;

import app.reviewyourorder2.ReviewYourOrderView;
import app.reviewyourorder2.ReviewYourOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that binds ReviewYourOrderView to the module's providePresenter result. Each
 * get() pulls a presenter from the provider and calls the module again, with no caching here.
 */
public final class RepositoryProviderFactory implements Factory<ReviewYourOrderView> {
    private final ReviewYourOrderModule module;
    private final Provider<ReviewYourOrderPresenter> provider;

    public RepositoryProviderFactory(ReviewYourOrderModule
                                             module, Provider<ReviewYourOrderPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryProviderFactory create(ReviewYourOrderModule module, Provider<ReviewYourOrderPresenter> provider) {
        return new RepositoryProviderFactory(module, provider);
    }

    public static ReviewYourOrderView provideInstance(ReviewYourOrderModule module, Provider<ReviewYourOrderPresenter> provider) {
        // Exactly one presenter is taken from the provider per call, and that same object is the
        // argument providePresenter receives.
        return proxyProvideRepository(module, provider.get());
    }

    public static ReviewYourOrderView proxyProvideRepository(ReviewYourOrderModule instance, ReviewYourOrderPresenter reviewYourOrderPresenter) {
        // If providePresenter returns null, checkNotNull throws a NullPointerException with this
        // message rather than returning it.
        return Preconditions.checkNotNull(instance.providePresenter(reviewYourOrderPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReviewYourOrderView get() {
        return provideInstance(this.module, this.provider);
    }
}

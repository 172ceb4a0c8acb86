/*
 * Builds a new ChangeJourneyContract on every get(), giving it a Tracker2 freshly requested from
 * the injected provider. Unlike the module-backed factories, it performs no null check on the
 * result.
 */
package info.factory;

import app.analytics.Tracker2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ChangeJourneyContract> {

    private final Provider<Tracker2> provider;

    public PresenterFactory(Provider<Tracker2> provider) {
        this.provider = provider;
    }

    @Override
    public ChangeJourneyContract get() {
        return newInstance(provider);
    }

    public static PresenterFactory create(Provider<Tracker2> provider) {
        return new PresenterFactory(provider);
    }

    public static ChangeJourneyContract newInstance(Provider<Tracker2> provider) {
        return new ChangeJourneyContract(provider.get());
    }
}

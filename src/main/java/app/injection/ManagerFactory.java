/*
 * Dagger factory that builds a PaymentCardsPresenterImpl from six providers for a scheduler
 * provider, payment cards view, preferences manager, payment presenter, crash logger and Android
 * context. create or the constructor only stores the providers. get then passes them to
 * newInstance, which resolves each one and calls the presenter's constructor.
 */
package app.injection;

import android.content.Context;

import com.selridex.app.persistence.PreferencesManager;

import app.crashlytics.CrashlyticsLogger;
import app.paymentcards.PaymentCardsView;
import app.paymentflow.PaymentPresenter;
import dagger.internal.Factory;
import app.scheduling.SchedulerProvider;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ManagerFactory implements Factory<PaymentCardsPresenterImpl> {
  // Each field below holds the provider itself, not the resolved value, so nothing is fetched
  // until get runs.
  private final Provider<SchedulerProvider> serviceProvider;

  private final Provider<PaymentCardsView> sessionProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<PaymentPresenter> configProvider;

  private final Provider<CrashlyticsLogger> trackerProvider;

  private final Provider<Context> contextProvider;

  public ManagerFactory(Provider<SchedulerProvider> serviceProvider,
      Provider<PaymentCardsView> sessionProvider, Provider<PreferencesManager> preferencesProvider,
      Provider<PaymentPresenter> configProvider, Provider<CrashlyticsLogger> trackerProvider,
      Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
  }

  public static ManagerFactory create(Provider<SchedulerProvider> serviceProvider,
      Provider<PaymentCardsView> sessionProvider, Provider<PreferencesManager> preferencesProvider,
      Provider<PaymentPresenter> configProvider, Provider<CrashlyticsLogger> trackerProvider,
      Provider<Context> contextProvider) {
    return new ManagerFactory(serviceProvider, sessionProvider, preferencesProvider, configProvider, trackerProvider, contextProvider);
  }

  // Calls get on each provider exactly once, in parameter order, and passes the results
  // positionally, so that order must match PaymentCardsPresenterImpl's constructor. Whether a
  // dependency is fresh or shared depends on the provider passed in.
  public static PaymentCardsPresenterImpl newInstance(Provider<SchedulerProvider> serviceProvider,
      Provider<PaymentCardsView> sessionProvider, Provider<PreferencesManager> preferencesProvider,
      Provider<PaymentPresenter> configProvider, Provider<CrashlyticsLogger> trackerProvider,
      Provider<Context> contextProvider) {
    return new PaymentCardsPresenterImpl(serviceProvider.get(), sessionProvider.get(), preferencesProvider.get(), configProvider.get(), trackerProvider.get(), contextProvider.get());
  }

  @Override
  public PaymentCardsPresenterImpl get() {
    // No caching happens here: every call constructs a new presenter from the stored providers.
    return newInstance(serviceProvider, sessionProvider, preferencesProvider, configProvider, trackerProvider, contextProvider);
  }
}

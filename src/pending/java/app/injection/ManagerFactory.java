package app.injection;

import android.content.Context;

import com.selridex.app.persistence.PreferencesManager;

import app.crashlytics.CrashlyticsLogger;
import app.paymentcards.PaymentCardsView;
import app.paymentflow.PaymentPresenter;
import ez.d_2;
import app.scheduling.SchedulerProvider;
import k00.a_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ManagerFactory implements d_2<PaymentCardsPresenterImpl> {
  // Holds the SchedulerProvider source, despite its name. Likewise sessionProvider holds
  // PaymentCardsView, configProvider holds PaymentPresenter and trackerProvider holds
  // CrashlyticsLogger.
  private final a_2<SchedulerProvider> serviceProvider;

  private final a_2<PaymentCardsView> sessionProvider;

  private final a_2<PreferencesManager> preferencesProvider;

  private final a_2<PaymentPresenter> configProvider;

  private final a_2<CrashlyticsLogger> trackerProvider;

  private final a_2<Context> contextProvider;

  public ManagerFactory(a_2<SchedulerProvider> serviceProvider,
      a_2<PaymentCardsView> sessionProvider, a_2<PreferencesManager> preferencesProvider,
      a_2<PaymentPresenter> configProvider, a_2<CrashlyticsLogger> trackerProvider,
      a_2<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
  }

  public static ManagerFactory create(a_2<SchedulerProvider> serviceProvider,
      a_2<PaymentCardsView> sessionProvider, a_2<PreferencesManager> preferencesProvider,
      a_2<PaymentPresenter> configProvider, a_2<CrashlyticsLogger> trackerProvider,
      a_2<Context> contextProvider) {
    return new ManagerFactory(serviceProvider, sessionProvider, preferencesProvider, configProvider, trackerProvider, contextProvider);
  }

  public static PaymentCardsPresenterImpl newInstance(a_2<SchedulerProvider> serviceProvider,
      a_2<PaymentCardsView> sessionProvider, a_2<PreferencesManager> preferencesProvider,
      a_2<PaymentPresenter> configProvider, a_2<CrashlyticsLogger> trackerProvider,
      a_2<Context> contextProvider) {
    // Java evaluates arguments left to right, so the sources are queried in constructor order:
    // scheduler, view, preferences, payment presenter, logger, context.
    return new PaymentCardsPresenterImpl(serviceProvider.get(), sessionProvider.get(), preferencesProvider.get(), configProvider.get(), trackerProvider.get(), contextProvider.get());
  }

  @Override
  public PaymentCardsPresenterImpl get() {
    return newInstance(serviceProvider, sessionProvider, preferencesProvider, configProvider, trackerProvider, contextProvider);
  }
}

/*
 * Creates TicketSelectionPresentationImpl for Dagger from two providers, one for an Activity and
 * one for a TicketSelectionView. Both get and newInstance resolve the providers afresh on every
 * call, so each request builds a new instance from whatever the providers return at that moment.
 */
package selvodor.presenter;

import android.app.Activity;

import com.selridex.main.tabs.tickets.rail.selvodor.ui.TicketSelectionPresentationImpl;

import app.payment.wallet.TicketSelectionView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * These suppressions silence unchecked and raw type warnings about the generic Provider fields.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TicketSelectionPresenterFactory implements Factory<TicketSelectionPresentationImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<TicketSelectionView> dependenciesProvider;

  public TicketSelectionPresenterFactory(Provider<Activity> activityProvider,
      Provider<TicketSelectionView> dependenciesProvider) {
    this.activityProvider = activityProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  // This only stores the providers; neither provider is resolved until get is called.
  public static TicketSelectionPresenterFactory create(Provider<Activity> activityProvider,
      Provider<TicketSelectionView> dependenciesProvider) {
    return new TicketSelectionPresenterFactory(activityProvider, dependenciesProvider);
  }

  public static TicketSelectionPresentationImpl newInstance(Provider<Activity> activityProvider,
      Provider<TicketSelectionView> dependenciesProvider) {
    // The activity is read first, then the controller, matching the constructor's parameter order.
    return new TicketSelectionPresentationImpl(activityProvider.get(), dependenciesProvider.get());
  }

  @Override
  public TicketSelectionPresentationImpl get() {
    return newInstance(activityProvider, dependenciesProvider);
  }
}

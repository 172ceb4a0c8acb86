package disruption;

import android.app.Activity;

import com.selridex.main.tabs.plan.disruption.ui.DisruptionPresentationImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a fresh DisruptionPresentationImpl on every get() from an Activity and a
 * DisruptionAdapter, taking each from its provider at that moment. No module step or null check
 * sits in between, so the constructor receives exactly what the providers return.
 */
public final class DisruptionPresentationFactory implements Factory<DisruptionPresentationImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<DisruptionAdapter> adapterProvider;

  public DisruptionPresentationFactory(Provider<Activity> activityProvider,
      Provider<DisruptionAdapter> adapterProvider) {
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static DisruptionPresentationFactory create(Provider<Activity> activityProvider,
      Provider<DisruptionAdapter> adapterProvider) {
    return new DisruptionPresentationFactory(activityProvider, adapterProvider);
  }

  public static DisruptionPresentationImpl newInstance(Provider<Activity> activityProvider,
      Provider<DisruptionAdapter> adapterProvider) {
    // The Activity is fetched before the adapter, matching the constructor's argument order.
    return new DisruptionPresentationImpl(activityProvider.get(), adapterProvider.get());
  }

  @Override
  public DisruptionPresentationImpl get() {
    return newInstance(activityProvider, adapterProvider);
  }
}

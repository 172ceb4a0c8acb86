/*
 * Dagger factory for the favourite click listener. The module returns its BusRealTimeFragment, so
 * clicks on a favourite view are delivered to that fragment.
 */
package app.realtime.inject;

import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView.FavouriteClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerFactory implements Factory<FavouriteClickListener> {
  private final FragmentModule module;

  public ListenerFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public FavouriteClickListener get() {
    return provideFavouriteViewListener(module);
  }

  public static ListenerFactory create(FragmentModule module) {
    return new ListenerFactory(module);
  }

  public static FavouriteClickListener provideFavouriteViewListener(FragmentModule instance) {
    return proxyProvideFavouriteViewListener(instance);
  }

  public static FavouriteClickListener proxyProvideFavouriteViewListener(FragmentModule instance) {
    // This asks the module instead of keeping the fragment itself, so the result always matches
    // the fragment the module holds.
    return Preconditions.checkNotNull(
        instance.provideFavouriteViewListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that obtains a MyTicketsTrackerImpl from its provider and returns it as a
 * MyTicketsTracker through FragmentModule.bindInteractor, which passes the argument straight
 * through.
 */
package app.di.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mytickets.MyTicketsTracker;
import mytickets.MyTicketsTrackerImpl;

public final class InteractorFactory implements Factory<MyTicketsTracker> {
  private final FragmentModule module;

  private final Provider<MyTicketsTrackerImpl> provider;

  public InteractorFactory(FragmentModule module, Provider<MyTicketsTrackerImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MyTicketsTracker get() {
    return provideInteractor(module, provider);
  }

  public static InteractorFactory create(FragmentModule module,
      Provider<MyTicketsTrackerImpl> provider) {
    return new InteractorFactory(module, provider);
  }

  public static MyTicketsTracker provideInteractor(FragmentModule instance,
      Provider<MyTicketsTrackerImpl> myTicketsTrackerImplProvider) {
    // One provider call per get(), and nothing is stored here, so reuse of the tracker depends
    // entirely on the provider.
    return checkNonNullInteractor(instance, myTicketsTrackerImplProvider.get());
  }

  public static MyTicketsTracker checkNonNullInteractor(FragmentModule instance,
      MyTicketsTrackerImpl myTicketsTrackerImpl) {
    // Throws NullPointerException with this message if the bound tracker is null.
    return Preconditions.checkNotNull(instance.bindInteractor(myTicketsTrackerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

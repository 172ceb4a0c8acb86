package app.zendedor;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.zendedor.ui.ZendeDorPresentationImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.ticketinfo.ZendeDorInteractor;

/**
 * Builds a new presentation on every get(); nothing is cached.
 */
public final class ZendeDorPresentationFactory implements Factory<ZendeDorPresentationImpl> {
  private final Provider<ZendeDorInteractor> presentationProvider;

  public ZendeDorPresentationFactory(
      Provider<ZendeDorInteractor> presentationProvider) {
    this.presentationProvider = presentationProvider;
  }

  @Override
  public ZendeDorPresentationImpl get() {
    return newInstance(presentationProvider);
  }

  /**
   * create() only wraps the provider; no presentation exists until get() is called.
   */
  public static ZendeDorPresentationFactory create(
      Provider<ZendeDorInteractor> presentationProvider) {
    return new ZendeDorPresentationFactory(presentationProvider);
  }

  /** Proxies {@link ZendeDorPresentationImpl#ZendeDorPresentationImpl}. */
  public static ZendeDorPresentationImpl newInstance(
      Provider<ZendeDorInteractor> interactor) {
    // The interactor provider is asked for a value once per instance.
    return new ZendeDorPresentationImpl(interactor.get());
  }
}

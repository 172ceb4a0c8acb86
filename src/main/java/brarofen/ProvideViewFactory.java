/*
 * Returns whatever the module's provideGooglePayTicketView method gives, with no other inputs, so
 * the result depends only on the module instance held in module.
 */
package brarofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import googlepayview.GooglePayTicketView;

/**
 * Supplies the BraroFenActivity as GooglePayTicketView, through GooglePayTicketModule, on
 * each get().
 */
public final class ProvideViewFactory implements Factory<GooglePayTicketView> {
  private final GooglePayTicketModule module;

  public ProvideViewFactory(GooglePayTicketModule module) {
    this.module = module;
  }

  public static ProvideViewFactory create(GooglePayTicketModule module) {
    return new ProvideViewFactory(module);
  }

  public static GooglePayTicketView provideInstance(GooglePayTicketModule module) {
    return proxyProvideView(module);
  }

  public static GooglePayTicketView proxyProvideView(GooglePayTicketModule instance) {
    // Throws a NullPointerException with this message when the module returns null, so get() never
    // yields null.
    return Preconditions.checkNotNull(instance.provideGooglePayTicketView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GooglePayTicketView get() {
    return provideInstance(module);
  }
}

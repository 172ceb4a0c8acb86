/*
 * Supplies a ModalView by calling RefundConfirmationModule.provideRefundsController on every get.
 * The static chain of provideInstance and then provideRefundsController lets the call be made
 * without a factory, and a null result throws a NullPointerException.
 */
package app.di.data;

import app.modalview.ModalView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<ModalView> {
  private final RefundConfirmationModule module;

  public ConfigFactory(RefundConfirmationModule module) {
    this.module = module;
  }

  @Override
  public ModalView get() {
    return provideInstance(module);
  }

  public static ConfigFactory create(RefundConfirmationModule module) {
    return new ConfigFactory(module);
  }

  public static ModalView provideInstance(RefundConfirmationModule module) {
    return provideRefundsController(module);
  }

  /**
   * The module method's name is kept as it stands even though this factory returns a ModalView.
   */
  public static ModalView provideRefundsController(RefundConfirmationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRefundsController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

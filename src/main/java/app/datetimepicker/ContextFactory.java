/*
 * Supplies a Context by asking TimePickerModule for it on each get call, and rejects a null result
 * with a NullPointerException carrying the given message.
 */
package app.datetimepicker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final TimePickerModule module;

  public ContextFactory(TimePickerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ContextFactory create(TimePickerModule module) {
    return new ContextFactory(module);
  }

  public static Context provideInstance(TimePickerModule module) {
    return provideContext(module);
  }

  /**
   * This static method lets a component fetch the Context from the module without a factory
   * object; it throws if the module's activity lookup returns null.
   */
  public static Context provideContext(TimePickerModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the String from AppModule.provideBrandName, which takes no arguments. get() forwards
 * through provideString to provideStringValue, and the class keeps only the module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final AppModule module;

  public StringFactory(AppModule module) {
    this.module = module;
  }

  public static StringFactory create(AppModule module) {
    return new StringFactory(module);
  }

  public static String provideString(AppModule module) {
    return provideStringValue(module);
  }

  public static String provideStringValue(AppModule module) {
    // A null name throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBrandName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideString(this.module);
  }
}

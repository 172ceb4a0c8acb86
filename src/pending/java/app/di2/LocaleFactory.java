package app.di2;

import app.common.LocaleSource;
import app.auth.Settings2;
import dagger.internal.Preconditions;

/**
 * Static helper only. It maps a LocaleSource to Settings2 through provideAuthTokenProvider and
 * rejects null.
 */
public final class LocaleFactory {
  public static Settings2 provideLocale(AppModule module, LocaleSource localeSource) {
    return Preconditions.checkNotNull(module.provideAuthTokenProvider(localeSource), "Cannot return null from a non-@Nullable @Provides method");
  }

}

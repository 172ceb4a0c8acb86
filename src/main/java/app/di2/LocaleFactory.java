package app.di2;

import app.http.AuthTokenProvider;
import app.auth.Settings2;
import dagger.internal.Preconditions;

/**
 * Static helper only. It maps a AuthTokenProvider to Settings2 through provideAuthTokenProvider and
 * rejects null.
 */
public final class LocaleFactory {
  public static Settings2 provideLocale(AppModule module, AuthTokenProvider localeSource) {
    return Preconditions.checkNotNull(module.provideAuthTokenProvider(localeSource), "Cannot return null from a non-@Nullable @Provides method");
  }

}

/*
 * Supplies Picasso by passing the current Context to AppModule.providePicasso. Each get() resolves
 * the Context and calls the module again, and this class caches no Picasso between calls.
 */
package app.di2;

import android.content.Context;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PicassoFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PicassoFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PicassoFactory(module, contextProvider);
  }

  public static Picasso provideWithProviders(AppModule module, Provider<Context> contextProvider) {
    // The Context is resolved first and then handed to providePicasso.
    return providePicasso(module, contextProvider.get());
  }

  public static Picasso providePicasso(AppModule module, Context context) {
    // Throws NullPointerException with this message when providePicasso returns null.
    return Preconditions.checkNotNull(module.providePicasso(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Picasso get() {
    return provideWithProviders(this.module, this.contextProvider);
  }
}

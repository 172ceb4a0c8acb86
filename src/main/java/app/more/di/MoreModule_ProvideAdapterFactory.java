/*
 * Factory for the More sections adapter. Each get calls MoreModule.provideAdapter, which builds a
 * new MoreSectionsAdapter, so this factory reuses no instance. The proxy rejects a null result
 * with NullPointerException.
 */
package app.more.di;

import com.selridex.main.tabs.more.ui.MoreSectionsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreModule_ProvideAdapterFactory implements Factory<MoreSectionsAdapter> {
  private final MoreModule module;

  public MoreModule_ProvideAdapterFactory(MoreModule module) {
    this.module = module;
  }

  @Override
  public MoreSectionsAdapter get() {
    return provideAdapter(module);
  }

  public static MoreModule_ProvideAdapterFactory create(MoreModule module) {
    return new MoreModule_ProvideAdapterFactory(module);
  }

  public static MoreSectionsAdapter provideAdapter(MoreModule instance) {
    return proxyProvideAdapter(instance);
  }

  public static MoreSectionsAdapter proxyProvideAdapter(MoreModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

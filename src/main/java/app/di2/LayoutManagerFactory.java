/*
 * Supplies a RecyclerView.LayoutManager from ActivityModule.createLayoutManager. That method
 * builds a new LinearLayoutManager around the activity each time, so each get() here yields a new
 * layout manager.
 */
package app.di2;

import androidx.recyclerview.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final ActivityModule module;

  public LayoutManagerFactory(ActivityModule module) {
    this.module = module;
  }

  public static LayoutManagerFactory create(ActivityModule module) {
    return new LayoutManagerFactory(module);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(ActivityModule module) {
    return provideLayoutManagerInstance(module);
  }

  public static RecyclerView.LayoutManager provideLayoutManagerInstance(ActivityModule module) {
    // As with every provider here, a null result would throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.createLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideLayoutManager(this.module);
  }
}

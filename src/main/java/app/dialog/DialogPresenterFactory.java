/*
 * Wraps CustomDialogModule.provideDialog and has no providers of its own. get() runs through
 * proxyProvideDialog and provideDialog to the module, and the result is only checked for null.
 */
package app.dialog;

import listener.DialogListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the dialog the module was built with, typed as DialogListener. Every get()
 * returns that same instance.
 */
public final class DialogPresenterFactory implements Factory<DialogListener> {
  private final CustomDialogModule module;

  public DialogPresenterFactory(CustomDialogModule module) {
    this.module = module;
  }

  @Override
  public DialogListener get() {
    return proxyProvideDialog(module);
  }

  public static DialogPresenterFactory create(CustomDialogModule module) {
    return new DialogPresenterFactory(module);
  }

  public static DialogListener proxyProvideDialog(CustomDialogModule instance) {
    return provideDialog(instance);
  }

  public static DialogListener provideDialog(CustomDialogModule instance) {
    // If the module was built with a null dialog, the call fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

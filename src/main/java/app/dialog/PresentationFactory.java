/*
 * Supplies CustomDialogPresentation by resolving a CustomDialogPresentationImp and passing it
 * through CustomDialogModule.providePresentation. That method returns the object unchanged, typed
 * as the interface. get() hands the provider to proxyProvidePresentation, which resolves it once
 * per call and then calls providePresentation. How many implementation instances exist depends on
 * the scope behind that provider, not on this factory.
 */
package app.dialog;

import com.selridex.app.ui.customalert.controller.ui.CustomDialogPresentationImp;

import javax.inject.Provider;

import presentation.CustomDialogPresentation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationFactory implements Factory<CustomDialogPresentation> {
  private final CustomDialogModule module;

  private final Provider<CustomDialogPresentationImp> presentationDependency;

  public PresentationFactory(CustomDialogModule module,
      Provider<CustomDialogPresentationImp> presentationDependency) {
    this.module = module;
    this.presentationDependency = presentationDependency;
  }

  @Override
  public CustomDialogPresentation get() {
    return proxyProvidePresentation(module, presentationDependency);
  }

  public static PresentationFactory create(CustomDialogModule module,
      Provider<CustomDialogPresentationImp> presentationDependency) {
    return new PresentationFactory(module, presentationDependency);
  }

  public static CustomDialogPresentation proxyProvidePresentation(CustomDialogModule instance,
      Provider<CustomDialogPresentationImp> presentationDependency) {
    return providePresentation(instance, presentationDependency.get());
  }

  public static CustomDialogPresentation providePresentation(CustomDialogModule instance,
      CustomDialogPresentationImp presentationDependency) {
    // The module returns its argument as is, so a null implementation would be rejected here with
    // a NullPointerException.
    return Preconditions.checkNotNull(instance.providePresentation(presentationDependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}

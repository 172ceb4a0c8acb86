/*
 * Dagger factory that builds a new DemoPagePresentationImpl on every get() call, around a
 * DemoPageController taken from one provider.
 */
package demopage.di;

import com.selridex.demopage.controller.ui.DemoPagePresentationImpl;

import demopage.controller.DemoPageController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DemoPagePresentationFactory implements Factory<DemoPagePresentationImpl> {
    private final Provider<DemoPageController> dependencyProvider;

    public DemoPagePresentationFactory(Provider<DemoPageController> provider) {
        this.dependencyProvider = provider;
    }

    public static DemoPagePresentationFactory create(Provider<DemoPageController> provider) {
        return new DemoPagePresentationFactory(provider);
    }

    public static DemoPagePresentationImpl newInstance(Provider<DemoPageController> provider) {
        // Calls provider.get() once per instance, so what each presentation receives depends on
        // what that provider returns at that moment.
        return new DemoPagePresentationImpl(provider.get());
    }

    @Override
    public DemoPagePresentationImpl get() {
        return newInstance(this.dependencyProvider);
    }
}

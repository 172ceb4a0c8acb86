package demopage.di;

import com.selridex.demopage.controller.ui.DemoPagePresentationImpl;

import demopage.controller.DemoPageController;

import ez.d_2;
import k00.a_2;

public final class DemoPagePresentationFactory implements d_2<DemoPagePresentationImpl> {
    private final a_2<DemoPageController> dependencyProvider;

    public DemoPagePresentationFactory(a_2<DemoPageController> provider) {
        this.dependencyProvider = provider;
    }

    public static DemoPagePresentationFactory create(a_2<DemoPageController> provider) {
        return new DemoPagePresentationFactory(provider);
    }

    /**
     * Calls provider.get() on every call, so each presentation gets whatever controller the
     * provider hands out at that moment.
     */
    public static DemoPagePresentationImpl newInstance(a_2<DemoPageController> provider) {
        return new DemoPagePresentationImpl(provider.get());
    }

    @Override
    public DemoPagePresentationImpl get() {
        // Delegates to newInstance, so get() and the static path build the presentation the same
        // way.
        return newInstance(this.dependencyProvider);
    }
}

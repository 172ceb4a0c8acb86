package app.ui;

import com.selridex.demopage.controller.ui.DemoPagePresentationImpl;

import dagger.Module;
import dagger.Provides;
import demopage.controller.DemoPageController;
import demopage.di.DemoPageView;

/**
 * The demo page's bindings: the screen itself as the controller its buttons report to, and the
 * presentation that fills the page.
 */
@Module
public class UiModule {

    private final DemoPageController controller;

    public UiModule(DemoPageController controller) {
        this.controller = controller;
    }

    @Provides
    DemoPageController provideController() {
        return controller;
    }

    @Provides
    DemoPageView providePresentation(DemoPagePresentationImpl presentation) {
        return presentation;
    }
}

package app.ui;

import com.selridex.demopage.controller.DemoPageActivity;

import dagger.Subcomponent;

/**
 * The demo page's child graph of AppComponent (AppComponent.bindSubcomponent73).
 */
@Subcomponent(modules = UiModule.class)
public interface UiInjector {
    void inject(DemoPageActivity activity);
}

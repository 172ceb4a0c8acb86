package info.di;

import dagger.Subcomponent;
import info.view.InfoFragment;

/**
 * The Info page's child graph of AppComponent (made by AppComponent.plus(InfoModule)).
 */
@Subcomponent(modules = InfoModule.class)
public interface InfoInjector {
    void inject(InfoFragment fragment);
}

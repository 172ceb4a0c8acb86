/*
 * Dagger module that builds the Info page's graph around one InfoFragment, which serves both as
 * the InfoView and as the source of the Android context. Its tracker is made by PresenterFactory
 * from the shared Tracker2. Its web presentation is made by WebViewPresentationFactory from
 * suppliers of the view, config, feature flags and browser launcher.
 */
package info.di;

import android.content.Context;

import app.alerts.BrowserLauncher;
import app.analytics.Tracker2;
import app.config.FeatureConfig;
import app.presentation.webview.WebPresentation;
import app.presentation.webview.WebViewPresentationFactory;
import app.ui.util.NetworkHelper;
import config.ConfigManager;
import dagger.Module;
import dagger.Provides;
import info.analytics.InfoTracker;
import info.factory.PresenterFactory;
import info.view.InfoFragment;
import info.view.InfoView;

/**
 * Bindings of the Info page: the fragment is the web page's listener, the page is shown by a
 * WebViewPresentation that serves cached content while offline.
 */
@Module
public class InfoModule {

    private final InfoFragment fragment;

    public InfoModule(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    InfoView provideInfoView() {
        return fragment;
    }

    @Provides
    InfoTracker provideTracker(Tracker2 tracker) {
        // The tracker is handed over as a supplier lambda rather than as the object itself.
        return PresenterFactory.newInstance(() -> tracker);
    }

    @Provides
    WebPresentation providePresentation(InfoView view, ConfigManager configManager, FeatureConfig featureConfig,
                                        BrowserLauncher browserLauncher) {
        // requireContext throws unless the fragment is attached, so this binding can only be
        // resolved after attachment.
        Context context = fragment.requireContext();
        // Each dependency is passed as a supplier; each call to the NetworkHelper supplier builds
        // a new helper on the same captured context.
        return WebViewPresentationFactory.injectAndCreate(() -> context, () -> view, () -> new NetworkHelper(context),
                () -> configManager, () -> featureConfig, () -> browserLauncher);
    }
}

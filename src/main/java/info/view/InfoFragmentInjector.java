package info.view;

import app.presentation.webview.WebPresentation;
import info.analytics.InfoTracker;

/**
 * Injects the {@link InfoTracker} and {@link WebPresentation} into
 * {@link InfoFragment} views.
 */
public final class InfoFragmentInjector {

    /**
     * Injects presenter into {@code InfoFragment} views.
     *
     * @param view the view to inject into
     * @param presenter the presenter to inject
     */
    public static void setPresenter(InfoFragment view, WebPresentation presenter) {
        // Assigns the package-private field directly, which only works from within info.view.
        view.presenter = presenter;
    }

    /**
     * Injects tracker into {@code InfoFragment} views.
     *
     * @param view the view to inject into
     * @param tracker the tracker to inject
     */
    public static void setTracker(InfoFragment view, InfoTracker tracker) {
        // Same direct field assignment as setPresenter.
        view.tracker = tracker;
    }
}

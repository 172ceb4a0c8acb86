package app.routedetails.di;

import app.routedetails.RouteDetailsFragment;

/**
 * Injection entry point that fills a RouteDetailsFragment's dependencies.
 */
public interface RouteDetailsComponent {
    void injectFragment(RouteDetailsFragment routeDetailsFragment);
}

/*
 * Dagger subcomponent using RouteDetailsModule whose single method fills the @Inject members of a
 * RouteDetailsFragment.
 */
package app.routedetails.di;

import app.routedetails.RouteDetailsFragment;

import dagger.Subcomponent;

@Subcomponent(modules = RouteDetailsModule.class)
public interface RouteDetailsComponent {
    void injectFragment(RouteDetailsFragment routeDetailsFragment);
}

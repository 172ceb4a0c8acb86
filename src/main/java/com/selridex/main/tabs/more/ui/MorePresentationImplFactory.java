/*
 * Builds MorePresentationImpl for Dagger by pulling a MoreHost, a MoreSectionsAdapter and an
 * Activity from the three providers. get() delegates to the static provideInstance, which calls
 * each provider once and passes the values to the constructor in that order. create is a static
 * shorthand for the constructor.
 */
package com.selridex.main.tabs.more.ui;

import android.app.Activity;

import more.MoreHost;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MorePresentationImplFactory implements Factory<MorePresentationImpl> {
    private final Provider<MoreHost> presenterProvider;

    private final Provider<MoreSectionsAdapter> adapterProvider;

    private final Provider<Activity> activityProvider;

    public MorePresentationImplFactory(Provider<MoreHost> presenterProvider,
                                       Provider<MoreSectionsAdapter> adapterProvider,
                                       Provider<Activity> activityProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public MorePresentationImpl get() {
        return provideInstance(presenterProvider, adapterProvider, activityProvider);
    }

    public static MorePresentationImplFactory create(Provider<MoreHost> presenterProvider,
                                                     Provider<MoreSectionsAdapter> adapterProvider,
                                                     Provider<Activity> activityProvider) {
        return new MorePresentationImplFactory(presenterProvider, adapterProvider, activityProvider);
    }

    public static MorePresentationImpl provideInstance(
            Provider<MoreHost> presenterProvider,
            Provider<MoreSectionsAdapter> adapterProvider,
            Provider<Activity> activityProvider) {
        return new MorePresentationImpl(
                presenterProvider.get(), adapterProvider.get(), activityProvider.get());
    }
}

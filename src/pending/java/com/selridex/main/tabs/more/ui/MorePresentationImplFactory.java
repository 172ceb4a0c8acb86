package com.selridex.main.tabs.more.ui;

import android.app.Activity;

import more.MoreHost;

import di.InstanceFactory;

import inject.InstanceProvider;

/**
 * Builds a MorePresentationImpl from host, adapter and activity providers. Each get() constructs a
 * new instance.
 */
public final class MorePresentationImplFactory implements InstanceFactory<MorePresentationImpl> {
    private final InstanceProvider<MoreHost> presenterProvider;

    private final InstanceProvider<MoreSectionsAdapter> adapterProvider;

    private final InstanceProvider<Activity> activityProvider;

    public MorePresentationImplFactory(InstanceProvider<MoreHost> presenterProvider,
                                       InstanceProvider<MoreSectionsAdapter> adapterProvider,
                                       InstanceProvider<Activity> activityProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public MorePresentationImpl get() {
        // The providers are queried on every call, not at construction, so each instance gets
        // whatever they supply at that moment.
        return provideInstance(presenterProvider, adapterProvider, activityProvider);
    }

    public static MorePresentationImplFactory create(InstanceProvider<MoreHost> presenterProvider,
                                                     InstanceProvider<MoreSectionsAdapter> adapterProvider,
                                                     InstanceProvider<Activity> activityProvider) {
        return new MorePresentationImplFactory(presenterProvider, adapterProvider, activityProvider);
    }

    /**
     * Arguments go in the order host, adapter, activity. The activity supplied must be an
     * AppCompatActivity, or the constructor throws.
     */
    public static MorePresentationImpl provideInstance(
            InstanceProvider<MoreHost> presenterProvider,
            InstanceProvider<MoreSectionsAdapter> adapterProvider,
            InstanceProvider<Activity> activityProvider) {
        return new MorePresentationImpl(
                presenterProvider.get(), adapterProvider.get(), activityProvider.get());
    }
}

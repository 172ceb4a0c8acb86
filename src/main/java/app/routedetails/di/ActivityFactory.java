/*
 * Dagger factory that returns RouteDetailsModule.provideActivity on each get, which is the route
 * details fragment's current activity.
 */
package app.routedetails.di;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
    private final RouteDetailsModule module;

    public ActivityFactory(RouteDetailsModule module2) {
        this.module = module2;
    }

    public static ActivityFactory create(RouteDetailsModule module2) {
        return new ActivityFactory(module2);
    }

    public static Activity provideInstance(RouteDetailsModule module2) {
        return proxyProvide(module2);
    }

    /**
     * getActivity is null while the fragment is not attached, so injecting before attachment makes
     * checkNotNull throw NullPointerException.
     */
    public static Activity proxyProvide(RouteDetailsModule instance) {
        return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Activity get() {
        return provideInstance(this.module);
    }
}

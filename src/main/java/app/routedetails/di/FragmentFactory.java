/*
 * Dagger factory that returns the RouteDetailsFragment the module was created with, typed as an
 * androidx Fragment.
 */
package app.routedetails.di;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory implements Factory<Fragment> {
    private final RouteDetailsModule module;

    public FragmentFactory(RouteDetailsModule module2) {
        this.module = module2;
    }

    public static FragmentFactory create(RouteDetailsModule module2) {
        return new FragmentFactory(module2);
    }

    public static Fragment provideInstance(RouteDetailsModule module2) {
        return proxyProvide(module2);
    }

    /**
     * The module returns the fragment given to its constructor, so this check fails only if that
     * constructor received null.
     */
    public static Fragment proxyProvide(RouteDetailsModule instance) {
        return Preconditions.checkNotNull(instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Fragment get() {
        return provideInstance(this.module);
    }
}

/*
 * Supplies the Context from FragmentModule.provideContext to Dagger, asking the module again on
 * every get() and rejecting a null result.
 */
package app.di.fragment;

import android.content.Context;

public final class ContextProviderFactory implements dagger.internal.Factory<Context> {
    private final FragmentModule module;

    public ContextProviderFactory(FragmentModule fragmentModule) {
        this.module = fragmentModule;
    }

    public static ContextProviderFactory create(FragmentModule fragmentModule) {
        return new ContextProviderFactory(fragmentModule);
    }

    public static Context proxyProvideContext(FragmentModule fragmentModule) {
        return provideContext(fragmentModule);
    }

    public static Context provideContext(FragmentModule fragmentModule) {
        // The module returns fragment.getActivity(), which Android leaves null while the fragment
        // is not attached, so injecting before attachment throws a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNull(fragmentModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return proxyProvideContext(this.module);
    }
}

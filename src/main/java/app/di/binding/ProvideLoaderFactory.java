/*
 * Supplies a Loader by delegating to BindingModule.provideLoader(), either through an instance
 * that holds the module or through static helpers that take it directly. Each call reaches the
 * module again, and a null result fails at once with a NullPointerException carrying the given
 * message.
 */
package app.di.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import host.Loader;

public final class ProvideLoaderFactory implements Factory<Loader> {
    private final BindingModule module;

    public ProvideLoaderFactory(BindingModule bindingModule) {
        this.module = bindingModule;
    }

    @Override
    public Loader get() {
        return provideLoader(this.module);
    }

    public static ProvideLoaderFactory create(BindingModule bindingModule) {
        return new ProvideLoaderFactory(bindingModule);
    }

    public static Loader provideInstance(BindingModule bindingModule) {
        return provideLoader(bindingModule);
    }

    public static Loader provideLoader(BindingModule bindingModule) {
        return Preconditions.checkNotNull(bindingModule.provideLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

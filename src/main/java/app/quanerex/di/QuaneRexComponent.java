package app.quanerex.di;

import dagger.Subcomponent;

import app.quanerex.fragment.QuaneRexFragment;

/**
 * Injects this component's bindings into the given fragment.
 */
@Subcomponent(modules = QuaneRexModule.class)
public interface QuaneRexComponent {
    public abstract void inject(QuaneRexFragment quaneRexFragment);
}

package app.quanerex.di;

import app.quanerex.fragment.QuaneRexFragment;

/**
 * Injects this component's bindings into the given fragment.
 */
public interface QuaneRexComponent {
    public abstract void inject(QuaneRexFragment quaneRexFragment);
}

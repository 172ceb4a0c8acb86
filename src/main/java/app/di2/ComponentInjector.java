package app.di2;

import app.base.BaseActivity;

/**
 * Single injection entry point that accepts any BaseActivity or subclass.
 */
public abstract interface ComponentInjector {
    public abstract void inject(BaseActivity activity);
}

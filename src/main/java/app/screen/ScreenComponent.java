package app.screen;

import app.base.BaseFragment2;

/**
 * A tab screen as app.di.AppModule takes it: the module's context comes from it, and it is the
 * graph's BaseFragment2.
 */
public abstract class ScreenComponent extends BaseFragment2 {
}

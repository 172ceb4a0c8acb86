/*
 * Declares the Android injector for BaseActivity and the abstract builder base for its
 * subcomponent.
 */
package app.di2;

import app.base.BaseActivity;
import dagger.android.AndroidInjector;

public interface ActivitySubcomponentBuilder extends AndroidInjector<BaseActivity> {
  abstract class ActivitySubcomponentBuilderBase extends AndroidInjector.Builder<BaseActivity> {}
}

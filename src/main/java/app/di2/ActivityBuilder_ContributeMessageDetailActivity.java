/*
 * Registers MessageDetailActivity with dagger-android's class-keyed map of injector factories.
 * When the activity injects itself, the factory bound here creates a child graph. That graph adds
 * MessageDetailModule's bindings to those of its parent.
 */
package app.di2;

import com.selridex.myaccount.pushnotifications.messagedetail.MessageDetailActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes it a child of the component that includes this module, and
 * lets its Factory be injected below.
 */
@Module(
  subcomponents =
      ActivityBuilder_ContributeMessageDetailActivity.MessageDetailActivitySubcomponent.class
)
public abstract class ActivityBuilder_ContributeMessageDetailActivity {
  private ActivityBuilder_ContributeMessageDetailActivity() {}

  /**
   * The key is the exact class, so an object of any other class, including a subclass, finds no
   * entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(MessageDetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageDetailActivitySubcomponent.Factory builder);

  @Subcomponent(modules = MessageDetailModule.class)
  public interface MessageDetailActivitySubcomponent extends AndroidInjector<MessageDetailActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessageDetailActivity> {}
  }
}

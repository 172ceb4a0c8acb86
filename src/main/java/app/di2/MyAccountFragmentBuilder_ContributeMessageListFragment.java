/*
 * Adds MessageListFragment to the account activity's injector map. With no modules of its own, the
 * child graph relies on its parent for bindings, such as the MessageListAnalytics from
 * MyAccountFragmentBuilder.
 */
package app.di2;

import pushnotifications.messages.MessageListFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributeMessageListFragment.MessageListFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributeMessageListFragment {
  private MyAccountFragmentBuilder_ContributeMessageListFragment() {}

  /**
   * Without this entry the activity's dispatching injector finds no factory for
   * MessageListFragment and cannot inject it.
   */
  @Binds
  @IntoMap
  @ClassKey(MessageListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MessageListFragmentSubcomponent extends AndroidInjector<MessageListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessageListFragment> {}
  }
}

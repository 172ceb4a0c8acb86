/*
 * Dagger module that takes the injected LoginTabParentFragment, imported under two aliases, and
 * exposes both its child fragment manager and the fragment itself as the LoginParent binding.
 */
package app.fragment

import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides
import login.LoginParent
import to.LoginTabParentFragment as LoginPresenter
import to.LoginTabParentFragment as ParentFragment

@Module
class FragmentModule {

    @Provides
    fun provideChildFragmentManager(frag: ParentFragment): FragmentManager {
        return frag.childFragmentManager
    }

    @Provides
    fun  providePresenter(presenter: LoginPresenter): LoginParent {
        return presenter
    }
}

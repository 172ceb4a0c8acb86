package app.fragment

import androidx.fragment.app.FragmentManager
import login.LoginParent
import to.LoginTabParentFragment as LoginPresenter
import to.LoginTabParentFragment as ParentFragment

class FragmentModule {

    /**
     * Returns the child manager, so fragments added through it are nested inside frag.
     */
    fun provideChildFragmentManager(frag: ParentFragment): FragmentManager {
        return frag.childFragmentManager
    }

    fun  providePresenter(presenter: LoginPresenter): LoginParent {
        return presenter
    }
}

package app.di2

import app.phone.RegisterFragment
import dagger.Module
import dagger.Provides
import to.LoginTabParentFragment

/** The registration screen sits in the sign-in/register tabs, which it sends back to sign-in. */
@Module
class RegisterParentModule {
    @Provides
    fun provideTabs(frag: RegisterFragment): LoginTabParentFragment = frag.requireParentFragment() as LoginTabParentFragment
}

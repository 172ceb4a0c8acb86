/*
 * Dagger module for the account area that contributes empty post-login and post-logout action sets
 * and builds the customer API from a qualified Retrofit builder.
 */
package myaccount.di

import app.account.PostLoginAction
import app.account.PostLogoutAction
import app.auth.CustomerApi as MyAccountApi

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import retrofit2.Retrofit

@Module
class MyAccountModule
{
    // Contributing an empty set declares the multibound set, so it can be injected even when no
    // other module adds to it.
    @MyAccountApplicationScope
    @Provides @ElementsIntoSet
    fun provideEventSubscriptions(): Set<@JvmSuppressWildcards PostLoginAction>
    {
        return emptySet()
    }

    @MyAccountApplicationScope
    @Provides @ElementsIntoSet
    fun provideEventFilters(): Set<@JvmSuppressWildcards PostLogoutAction>
    {
        return emptySet()
    }

    @Provides
    fun provideCustomerApi(@Named(Named.AXA_AUTH) builder: Retrofit.Builder): MyAccountApi
    {
        return builder.build().create(MyAccountApi::class.java)
    }
}

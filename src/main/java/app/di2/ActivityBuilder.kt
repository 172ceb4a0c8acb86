package app.di2

import dagger.Module

/**
 * The activities that inject themselves with AndroidInjection.inject (BrarozaActivity,
 * MyAccountContainerActivity, MessageDetailActivity): each gets its own child graph of
 * AppComponent, reached through App's DispatchingAndroidInjector<Activity>. The modules included are the ones dagger-android's
 * @ContributesAndroidInjector would generate (that processor is not on the build's processor
 * path), written out in the same form.
 */
@Module(includes = [ActivityBuilder_ContributeRailcardsActivity::class, ActivityBuilder_ContributeMyAccountContainerActivity::class, ActivityBuilder_ContributeMessageDetailActivity::class])
abstract class ActivityBuilder

package myaccount.di

import javax.inject.Scope

/** One instance for the application's lifetime within the account component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MyAccountApplicationScope

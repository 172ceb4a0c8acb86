package myaccount.di

import javax.inject.Qualifier

/** Tells apart the Retrofit builders the account component is given. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Named(val value: String) {
    companion object {
        /** The builder for the account (customer) API, with the customer's authentication. */
        const val AXA_AUTH = "axa_auth"
    }
}

package myaccount.di

/**
 * The account bindings live as long as the application: this is the app component's scope under
 * the account module's name.
 */
typealias MyAccountApplicationScope = javax.inject.Singleton

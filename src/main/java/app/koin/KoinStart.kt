/*
 * Starts Koin by passing the declaration to the platform's default context.
 */
package app.koin

import org.koin.core.KoinApplication
import platform.KoinContextProvider

fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
    KoinContextProvider.defaultContext().start(appDeclaration)

package platform

import app.koin.GlobalKoinStarter
import app.koin.KoinStarter

/**
 * The Koin context that startKoin uses: the app's one global starter.
 */
object KoinContextProvider {
    fun defaultContext(): KoinStarter = GlobalKoinStarter
}

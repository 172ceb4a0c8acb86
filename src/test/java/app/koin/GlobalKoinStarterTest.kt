/*
 * Checks that startKoin registers the application with GlobalKoinStarter, that a single bound to
 * an extra interface resolves to one shared instance, and that a second start throws.
 */
package app.koin

import app.koin.moduledsl.buildModule
import app.koin.moduledsl.registerClasses
import koin.definition.Definition
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.error.KoinAppAlreadyStartedException

class GlobalKoinStarterTest {

    interface Clock
    class SystemClock : Clock

    @Test
    fun startedOnceAndExtraTypesResolveToTheSameSingle() {
        val module = buildModule {
            val single = single { SystemClock() }
            // registerClasses binds the same definition to Clock as well, so both lookups below
            // return the same object.
            Definition(single.module, single.factory).registerClasses(arrayOf(Clock::class))
        }
        val koin = startKoin { modules(module) }.koin

        assertSame(koin, GlobalKoinStarter.get())
        assertSame(koin.get<SystemClock>(), koin.get<Clock>())
        // Once the first start has run, any further startKoin call throws, even with an empty
        // module block.
        assertThrows(KoinAppAlreadyStartedException::class.java) { startKoin { } }
    }
}

package app.koin.moduledsl

import koin.definition.b_2
import koin.definition.e_2
import kotlin.reflect.KClass

/**
 * Adds [classes] to the definition's types and saves a mapping to the definition under each class's key.
 */
fun e_2<*>.registerClasses(classes: Array<KClass<*>>): e_2<*> {
    // Appends to the existing types rather than replacing them.
    a().c().g(a().c().f() + classes)
    classes.forEach {
        val key = b_2.a(it, a().c().d(), a().c().e())
        b().i(key, a())
    }
    // Returns the receiver so calls can be chained.
    return this
}

/*
 * Pairs a Koin module with an InstanceFactory for R; toString prints both under the name
 * KoinDefinition.
 */
package koin.definition

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

data class Definition<R : Any>(
    val module: Module,
    val factory: InstanceFactory<R>
) {
    override fun toString(): String = "KoinDefinition(module=$module, factory=$factory)"
}

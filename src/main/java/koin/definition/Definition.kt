package koin.definition

import org.koin.core.instance.InstanceFactory as c_2
import org.koin.core.module.Module as a_2

data class Definition<R : Any>(
    val module: a_2,
    val factory: c_2<R>
) {
    /**
     * Overrides the data-class default so the text starts with "KoinDefinition" instead of the
     * class name.
     */
    override fun toString(): String = "KoinDefinition(module=$module, factory=$factory)"
}

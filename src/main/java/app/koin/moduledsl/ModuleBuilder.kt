package app.koin.moduledsl

import org.koin.core.module.Module as a_2

/**
 * Creates a module and applies [moduleDeclaration] to it.
 */
fun buildModule(allowOverride: Boolean = false, moduleDeclaration: a_2.() -> Unit) =
        a_2(allowOverride).apply(moduleDeclaration)

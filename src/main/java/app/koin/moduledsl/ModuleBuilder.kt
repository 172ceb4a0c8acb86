package app.koin.moduledsl

import org.koin.core.module.Module

/**
 * Creates a module and applies [moduleDeclaration] to it.
 */
fun buildModule(allowOverride: Boolean = false, moduleDeclaration: Module.() -> Unit) =
        Module(allowOverride).apply(moduleDeclaration)

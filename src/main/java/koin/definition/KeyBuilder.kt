/*
 * Builds a string key from the class's full name, the qualifier value and the scope qualifier,
 * joined by colons; a null qualifier leaves the middle part empty.
 */
@file:JvmName("KeyBuilder")

package koin.definition

import kotlin.reflect.KClass

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

fun keyOf(
    clazz: KClass<*>,
    qualifier: Qualifier?,
    scopeQualifier: Qualifier
): String = "${clazz.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier"

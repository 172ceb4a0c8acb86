@file:JvmName("KeyBuilder")

package koin.definition

import kotlin.reflect.KClass

import n20.a_2

/**
 * Joins three colon-separated parts. A null qualifier leaves the middle part empty, as in "X::S".
 */
fun keyOf(
    clazz: KClass<*>,
    qualifier: a_2?,
    scopeQualifier: a_2
): String = "${r20.a_2.a(clazz)}:${qualifier?.value ?: ""}:$scopeQualifier"

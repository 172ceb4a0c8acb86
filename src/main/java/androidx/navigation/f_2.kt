@file:JvmName("f_2")

package androidx.navigation

import android.os.Bundle
import androidx.collection.ArrayMap as a_2
import androidx.navigation.NavArgs as d_2
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Both accessors below return these same instances, never copies.
 */
private val a: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
private val b: a_2<KClass<out d_2>, Method> = a_2()

fun a(): a_2<KClass<out d_2>, Method> = b

fun b(): Array<Class<Bundle>> = a

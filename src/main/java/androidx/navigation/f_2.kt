/*
 * Holds a one-element array containing Bundle's class and one shared, initially empty map from
 * NavArgs classes to Method objects. a() returns that map and b() returns that array.
 */
@file:JvmName("f_2")

package androidx.navigation

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.navigation.NavArgs
import java.lang.reflect.Method
import kotlin.reflect.KClass

private val a: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
private val b: ArrayMap<KClass<out NavArgs>, Method> = ArrayMap()

fun a(): ArrayMap<KClass<out NavArgs>, Method> = b

fun b(): Array<Class<Bundle>> = a

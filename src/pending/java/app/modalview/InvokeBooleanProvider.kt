package app.modalview

import l3.d_2

/**
 * The lambda runs again on every a() call; no result is cached.
 */
class InvokeBooleanProvider(private val invokable: () -> Boolean) : d_2.c_2 {
    override fun a(): Boolean = invokable.invoke()
}

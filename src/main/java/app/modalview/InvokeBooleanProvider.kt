package app.modalview

import androidx.navigation.ui.AppBarConfiguration as d_2

/**
 * The lambda runs again on every onNavigateUp() call; no result is cached.
 */
class InvokeBooleanProvider(private val invokable: () -> Boolean) : d_2.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = invokable.invoke()
}

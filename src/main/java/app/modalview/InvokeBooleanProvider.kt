package app.modalview

import androidx.navigation.ui.AppBarConfiguration

/**
 * The lambda runs again on every onNavigateUp() call; no result is cached.
 */
class InvokeBooleanProvider(private val invokable: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = invokable.invoke()
}

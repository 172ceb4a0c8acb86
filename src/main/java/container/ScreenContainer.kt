package container

import androidx.compose.runtime.Composable
import ui.AppTheme

/** Hosts a Compose screen's content in the app's theme. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    AppTheme(content)
}

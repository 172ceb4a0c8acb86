package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import compose.theme.RailTheme

/** The header band: full width on the header background, content at the end with header padding. */
@Composable
fun HeaderContainer(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(RailTheme.colors.headerBackground)
            .padding(RailTheme.dimensions.headerPadding),
        contentAlignment = Alignment.CenterEnd
    ) {
        content()
    }
}

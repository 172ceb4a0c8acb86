package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.theme.RailTheme

/** The band that sets a section apart from the rows above it. */
@Composable
fun SectionDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(RailTheme.dimensions.spacing)
            .background(RailTheme.colors.contentBackground)
    )
}

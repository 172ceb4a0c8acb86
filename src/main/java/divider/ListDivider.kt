package divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import compose.theme.RailTheme
import gallania.R

/** The line under a list row, as thick as the view-based list divider. */
@Composable
fun ListDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.ui_divider_height))
            .background(RailTheme.colors.contentBackground)
    )
}

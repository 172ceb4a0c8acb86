/*
 * Shows one fare detail as a full-width column, its label in the caption style and secondary text
 * colour above its value in the body style and primary text colour.
 */
package app.ui.fare

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.theme.RailTheme

/** One fare detail: its label over its value. */
@Composable
fun FareDetailInfo(label: String, value: String) {
    // Top and bottom padding each use the theme spacing, so two details stacked directly sit twice
    // that apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = RailTheme.dimensions.horizontalPadding,
                vertical = RailTheme.dimensions.spacing
            )
    ) {
        // copy keeps the caption style's other settings and swaps only its colour.
        Text(text = label, style = RailTheme.typography.caption.copy(color = RailTheme.colors.secondaryText))
        Text(text = value, style = RailTheme.typography.body.copy(color = RailTheme.colors.primaryText))
    }
}

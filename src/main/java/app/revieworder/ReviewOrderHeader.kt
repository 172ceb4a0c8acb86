/*
 * Draws a header column inside a HeaderContainer with a bold, title-style price line first. Up to
 * two lighter body lines follow in the secondary colour. The second and third lines are drawn only
 * when their strings are non-null.
 */
package app.revieworder

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import components.HeaderContainer
import compose.theme.RailTheme

@Composable
fun priceHeader(priceText: String, secondaryContent: String?, displayDot: String?) {
    HeaderContainer {
        // Alignment.End pushes every line to the trailing edge, so texts of different widths line
        // up there.
        Column(
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = priceText,
                style = RailTheme.typography.title.copy(
                    color = RailTheme.colors.primaryText,
                    fontWeight = FontWeight.Black
                )
            )
            secondaryContent?.let {
                Text(
                    text = it,
                    style = RailTheme.typography.body.copy(
                        color = RailTheme.colors.secondaryText,
                        fontWeight = FontWeight.Light
                    )
                )
            }

            // Styled the same as the secondary line. An empty string still adds a Text, and only
            // null skips it.
            displayDot?.let {
                Text(
                    text = it,
                    style = RailTheme.typography.body.copy(
                        color = RailTheme.colors.secondaryText,
                        fontWeight = FontWeight.Light
                    )
                )
            }

        }
    }
}

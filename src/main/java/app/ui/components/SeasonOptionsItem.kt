package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The empty row that ends the season options list. */
@Composable
fun SeasonOptionsItem() {
    Text("")
}

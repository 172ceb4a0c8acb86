package ui.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A small vertical gap between rows of a list. */
@Composable
fun SpacerSmall() {
    Spacer(modifier = Modifier.height(8.dp))
}

/** A large vertical gap, after a screen's title. */
@Composable
fun SpacerLarge() {
    Spacer(modifier = Modifier.height(24.dp))
}

/** The gap that ends a list, so its last row clears the button below it. */
@Composable
fun TrailingSpacer() {
    Spacer(modifier = Modifier.height(96.dp))
}

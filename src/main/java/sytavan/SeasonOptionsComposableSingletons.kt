package sytavan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.SeasonOptionsItem

/**
 * Keeps the item content lambda in one shared object so every list item reuses it.
 */
object SeasonOptionsComposableSingletons {
    /**
     * Content of an item in the season options list.
     */
    public val lambda1: @Composable (LazyItemScope.() -> Unit) = {
        SeasonOptionsItem()
    }
}

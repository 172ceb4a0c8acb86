/*
 * Renders a full-size vertical lazy list built from provider data: one item per list entry, then
 * one per header, and finally the shared button preview item from ComposeComponentsSingletons.
 */
package app.mvp

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gallania.headers.HeaderProvider
import app.gallania.headers.PreviewHeader
import app.gallania.listitems.ListItemProvider
import listview.PreviewListItem

@Composable
fun DrawContent() {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .scrollable(rememberScrollState(), Orientation.Vertical)
    ) {
        // Both providers are created each time this content block runs, so the items are rebuilt
        // whenever the list content is recomposed.
        val listItems = ListItemProvider().items()
        val headerItems = HeaderProvider().items()

        listItems.forEach { listItem ->
            item {
                PreviewListItem(listItem)
            }
        }

        headerItems.forEach { headerItem ->
            item {
                PreviewHeader(headerItem)
            }
        }

        // Reuses the singleton lambda, so this trailing item's content is the same lambda instance
        // on every composition.
        item(content = ComposeComponentsSingletons.itemLambda)
    }
}

/*
 * Shared composable lambdas: one draws the whole DrawContent list, the other draws a primary
 * button preview.
 */
package app.mvp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ui.button.PreviewPrimaryButton as preview

object ComposeComponentsSingletons {
    val headerLambda: @Composable () -> Unit = {
        DrawContent()
    }

    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        preview()
    }
}

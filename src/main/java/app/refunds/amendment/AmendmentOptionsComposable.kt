/*
 * Renders a single scrolling column inside AppTheme whose items come in a fixed order. First comes
 * the heading, then one chevron row per entry in state.amendmentOptions. A try-again button
 * follows only when loadingState is FAILED, and the help link only when isRail is true. Every user
 * action leaves through a callback, so the composable keeps no state and redraws from whatever
 * state it is given.
 */
package app.refunds.amendment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gallania.headers.SubHeaderLarge
import app.refunds.model.AmendmentOption
import com.avantiwestcoast.R
import compose.theme.RailTheme
import listview.ChevronListItem
import ui.AppTheme
import ui.button.PrimaryButton

/**
 * The refund options screen: the reasons to choose from, a retry button when they failed to load,
 * and (in rail flavours) a link to the refund help page.
 */
@Composable
fun AmendmentOptionsView(
    state: AmendmentOptionsState,
    isRail: Boolean,
    onOptionSelected: (AmendmentOption) -> Unit,
    onRefreshClicked: () -> Unit,
    onNeedHelpClicked: () -> Unit,
) {
    AppTheme {
        LazyColumn(modifier = Modifier.fillMaxSize().background(RailTheme.colors.background)) {
            item {
                SubHeaderLarge(text = stringResource(R.string.refunds_options_heading))
            }
            // Rows are indexed by position, so an empty option list leaves the heading alone. Each
            // row is enabled and passes its own option to onOptionSelected.
            items(state.amendmentOptions.size) { index ->
                val option = state.amendmentOptions[index]
                ChevronListItem(text = option.title, enabled = true, onClick = { onOptionSelected(option) })
            }
            // Option rows and this button can appear together when the state holds options while
            // marked FAILED.
            if (state.loadingState == LoadingState.FAILED) {
                item {
                    PrimaryButton(
                        text = stringResource(R.string.refund_options_dialog_try_again_button_text),
                        clickListener = onRefreshClicked
                    )
                }
            }
            if (isRail) {
                item {
                    // The ripple theme is overridden only for this text, so the other items keep
                    // the default ripple.
                    CompositionLocalProvider(LocalRippleTheme provides NeedHelpButtonRippleTheme) {
                        Text(
                            text = stringResource(R.string.refunds_options_need_help),
                            modifier = Modifier.clickable(onClick = onNeedHelpClicked).padding(16.dp),
                            color = RailTheme.colors.primary,
                            style = RailTheme.typography.button
                        )
                    }
                }
            }
        }
    }
}

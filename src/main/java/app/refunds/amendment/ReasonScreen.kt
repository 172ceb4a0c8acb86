package app.refunds.amendment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.gallania.headers.SubHeaderLarge
import app.refunds.model.AmendmentOption
import com.avantiwestcoast.R
import compose.theme.RailTheme
import listview.ChevronListItem
import ui.AppTheme
import ui.button.ButtonState
import ui.button.PrimaryButton

/**
 * The reasons list the change-of-journey flow shows from the same options state as the refund
 * options screen: a heading (the refund or the change-of-journey one), a row per reason, and a
 * Continue button, shown when [showNext] is set, that is enabled while the options are loaded.
 */
@Composable
fun ReasonScreen(
    state: AmendmentOptionsState,
    isRefund: Boolean,
    showNext: Boolean,
    onReasonClicked: (AmendmentOption) -> Unit,
    onNextClicked: () -> Unit,
) {
    AppTheme {
        LazyColumn(modifier = Modifier.fillMaxSize().background(RailTheme.colors.background)) {
            item {
                SubHeaderLarge(
                    text = stringResource(
                        if (isRefund) R.string.refunds_options_heading
                        else R.string.change_of_journey_reason_detail_heading
                    )
                )
            }
            items(state.amendmentOptions.size) { index ->
                val option = state.amendmentOptions[index]
                ChevronListItem(text = option.title, enabled = true, onClick = { onReasonClicked(option) })
            }
            if (showNext) {
                item {
                    PrimaryButton(
                        text = stringResource(R.string.continue_label),
                        state = if (state.loadingState == LoadingState.LOADED) ButtonState.DEFAULT else ButtonState.DISABLED,
                        clickListener = onNextClicked
                    )
                }
            }
        }
    }
}

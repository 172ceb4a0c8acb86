/*
 * Immutable snapshot of the amendment options and their load status; it starts empty and marked
 * loaded.
 */
package app.refunds.amendment

import app.mvp.State
import app.refunds.model.AmendmentOption

data class AmendmentOptionsState(
    val amendmentOptions: List<AmendmentOption> = emptyList(),
    val loadingState: LoadingState = LoadingState.LOADED
) : State

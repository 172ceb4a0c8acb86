/*
 * Re-exposes the app's generated resource ids as properties grouped by kind (dimension, layout,
 * styleable, view id), so callers read them from these objects instead of from R.
 */
package pq

import com.avantiwestcoast.R

object DimenIds {
    val bottomPadding = R.dimen.ui_carriage_bottom_padding
}

object LayoutIds {
    val carriageView = R.layout.carriage_view
    val progressButtonLayout = R.layout.progress_button_layout
    val progressLayout = R.layout.progress_layout
}

/** The styleable and attributes ProgressLayout reads. */
object StyleableIds {
    val ProgressLayout = R.styleable.ProgressLayout
    /**
     * Each ProgressLayout_ value is an index into the ProgressLayout attribute array, for use with
     * the TypedArray returned by obtainStyledAttributes.
     */
    val ProgressLayout_backgroundColor = R.styleable.ProgressLayout_backgroundColor
    val ProgressLayout_fontFamily = R.styleable.ProgressLayout_fontFamily
    val ProgressLayout_progressColor = R.styleable.ProgressLayout_progressColor
    val ProgressLayout_text = R.styleable.ProgressLayout_text
    val ProgressLayout_textColor = R.styleable.ProgressLayout_textColor
    val ProgressLayout_textSize = R.styleable.ProgressLayout_textSize
}

object ViewIds {
    val bottomPaddingView = R.id.bottomPaddingView
    val carriageRecyclerView = R.id.carriageRecyclerView
    val progressBar = R.id.progressBar
    val progressText = R.id.progressText
    val subtitleText = R.id.subtitleText
    val titleText = R.id.titleText
}

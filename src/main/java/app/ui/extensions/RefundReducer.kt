package app.ui.extensions

/**
 * Sets the visibility ([android.view.View.VISIBLE], INVISIBLE or GONE) of the widget [viewId]
 * (see [androidx.constraintlayout.widget.ConstraintSet.setVisibility]).
 */
data class RefundReducer(
    val viewId: Int,
    val value: Int,
) : ConstraintInstruction

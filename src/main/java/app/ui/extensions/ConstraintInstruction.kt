package app.ui.extensions

/**
 * One change to a [androidx.constraintlayout.widget.ConstraintLayout]'s constraints, applied with
 * [applyConstraintInstructions].
 */
interface ConstraintInstruction

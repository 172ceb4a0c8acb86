package app.ui.extensions

/**
 * Encapsulates a [androidx.constraintlayout.widget.ConstraintSet] constraint action
 * (see [androidx.constraintlayout.widget.ConstraintSet.connect]).
 * Connects a side of one widget to a side of another widget.
 *
 * @property startID The id of the widget to constrain
 * @property startSide The side of the widget to constrain
 * @property endID The id of the widget to constrain to
 * @property endSide The side of the widget to constrain to
 */
data class ConnectConstraint(
    val startID: Int,
    val startSide: Int,
    val endID: Int,
    val endSide: Int,
) : ConstraintInstruction

/*
 * View helpers for listing and reordering children, setting colors from resources, and applying
 * ConstraintInstruction lists to a ConstraintLayout. Each apply call clones the layout's current
 * constraints into a fresh ConstraintSet, edits it and writes it back.
 */
package app.ui.extensions

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

val ViewGroup.childViews: List<View>
    get() {
        var childViewList = mutableListOf<View>()
        for (i in 0 until this.childCount) {
            childViewList.add(this.getChildAt(i))
        }
        // Returns a read-only copy, so later child changes do not alter the returned list.
        return childViewList.toList()
    }

fun ViewGroup.reinsertViewAt(view: View, index: Int) {
    // Removing first keeps addView from throwing on a view that already has this parent; the index
    // then counts the remaining children.
    this.removeView(view)
    this.addView(view, index)
}

/**
 * Executes each instruction in [instructions] against the [ConstraintLayout].
 *
 * @param instructions A list of [ConstraintInstruction].
 */
fun ConstraintLayout.applyConstraintInstructions(instructions: List<ConstraintInstruction>) {
    val constraintSet = ConstraintSet()
    // Cloning keeps every existing constraint, so only the listed connections and visibilities
    // change.
    constraintSet.clone(this)
    instructions.forEach { instruction ->
        if (instruction is ConnectConstraint) {
            with(instruction) {
                constraintSet.connect(
                    startID,
                    startSide,
                    endID,
                    endSide
                )
            }
        } else if (instruction is RefundReducer) {
            constraintSet.setVisibility(instruction.viewId, instruction.value)
        }
    }

    // Nothing on the layout changes until this applyTo call runs.
    constraintSet.applyTo(this)
}

/**
 * Drops later duplicates while keeping first-seen order.
 */
fun <T> Iterable<T>.toImmutableList() = this.distinct().toMutableList()

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

fun ImageView.setImageTintRes(@ColorRes colorRes: Int) {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

fun ConstraintLayout.applyConstraintInstruction(instruction: ConstraintInstruction) {
    applyConstraintInstructions(listOf(instruction))
}

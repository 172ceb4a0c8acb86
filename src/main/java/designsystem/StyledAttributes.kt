/*
 * Wraps obtainStyledAttributes with no default style attribute or style resource, runs the
 * caller's block on the resulting TypedArray and recycles the array whether the block returns or
 * throws.
 */
package designsystem

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/** Reads the styled attributes into block and recycles the array afterwards. */
fun Context.getStyledAttributes(attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
    StyledAttributesHelper.getStyledAttributes(this, attributeSet, styleable, block)
}

object StyledAttributesHelper {
    fun getStyledAttributes(context: Context, attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
        val typedArray = context.obtainStyledAttributes(attributeSet, styleable, 0, 0)
        try {
            typedArray.block()
        } finally {
            // Once recycled, the array must not be read again, so the block has to do all its
            // reading before it returns.
            typedArray.recycle()
        }
    }
}

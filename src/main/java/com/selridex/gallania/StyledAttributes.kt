package com.selridex.gallania

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/** Reads the styled attributes into block and recycles the array afterwards. */
fun Context.getStyledAttributes(attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = obtainStyledAttributes(attributeSet, styleable, 0, 0)
    try {
        typedArray.block()
    } finally {
        typedArray.recycle()
    }
}

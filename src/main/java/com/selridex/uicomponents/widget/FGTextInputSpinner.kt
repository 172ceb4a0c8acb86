package com.selridex.uicomponents.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field inside a TextInputLayout that takes no typing: a tap opens the list given to
 * [setItems], and the picked entry becomes the field's text. Forms read the choice with getText().
 */
class FGTextInputSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    private var items: List<String> = emptyList()
    private var onItemSelected: (() -> Unit)? = null

    init {
        isFocusable = false
        isCursorVisible = false
        keyListener = null
        setOnClickListener { showItems() }
    }

    /**
     * Replaces the choices; [onSelected] runs after each pick, once the text is set.
     */
    fun setItems(items: List<String>, onSelected: () -> Unit) {
        this.items = items
        this.onItemSelected = onSelected
    }

    /**
     * Shows the entry at [index] as the field's text; an index outside the list leaves it as is.
     * (The field takes no typing, so there is no cursor position to set.)
     */
    override fun setSelection(index: Int) {
        items.getOrNull(index)?.let { setText(it) }
    }

    private fun showItems() {
        if (items.isEmpty()) return
        AlertDialog.Builder(context)
            .setItems(items.toTypedArray()) { dialog, which ->
                setText(items[which])
                dialog.dismiss()
                onItemSelected?.invoke()
            }
            .show()
    }
}

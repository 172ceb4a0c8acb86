package app.ui.extensions

import android.content.Context
import androidx.annotation.AttrRes

/** The call form that passes the context as an argument (LinkableTextView, Testbed). */
fun resolveThemeAttributeId(context: Context, @AttrRes attribute: Int): Int = context.resolveThemeAttributeId(attribute)

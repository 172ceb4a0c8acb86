/*
 * Non-extension form of Context.resolveThemeAttributeId, taking the context as its first argument.
 */
package extensions

import android.content.Context

fun resolveThemeAttributeId(context: Context, attribute: Int): Int = context.resolveThemeAttributeId(attribute)

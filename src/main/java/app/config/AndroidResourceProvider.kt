/*
 * Implements ResourceProvider on top of the injected Context's Resources, so callers can resolve
 * strings, plurals, arrays and numeric values by resource id without holding a Context. Most
 * methods are direct lookups on one Resources instance, captured when the object is built. The
 * exception is getPluralString, which first resolves a plurals resource by name.
 */
package app.config

import javax.inject.Inject
import android.content.Context
import android.content.res.Resources
import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

class AndroidResourceProvider @Inject constructor(private val context: Context): ResourceProvider {

    private var resources: Resources = context.resources

    override fun getStringArray(@ArrayRes arrayResId: Int): Array<String> = resources.getStringArray(arrayResId)

    override fun getStringFormatted(@StringRes stringResId: Int, vararg formatArgs: Any?): String =
        resources.getString(stringResId, *formatArgs)

    override fun getPluralString(name : String, num: Int, vararg formatArgs: Any): String? {
        // getIdentifier searches this app's package for a resource of type "plurals" and returns 0
        // when none has that name. The check below then yields null instead of letting
        // getQuantityString throw Resources.NotFoundException.
        val resId: Int = resources.getIdentifier(name, "plurals", context.packageName)
        return if (resId == 0) null else resources.getQuantityString(resId, num, *formatArgs)
    }

    override fun getQuantityText(id: Int, quantity: Int): String {
        return resources.getQuantityText(id, quantity).toString()
    }

    /**
     * The quantity only selects the plural form here, and placeholders are filled solely from
     * formatArgs.
     */
    override fun getQuantityStringFormatted(resId: Int, quantity: Int, vararg formatArgs: Any): String =
            resources.getQuantityString(resId, quantity, *formatArgs)

    /**
     * The quantity is passed twice: once to pick the plural form and once as the first format
     * argument. For example, "%d items" with quantity 3 reads "3 items", and any extra formatArgs
     * fill later placeholders.
     */
    override fun getQuantityStringWithQuantity(resId: Int, quantity: Int, vararg formatArgs: Any): String =
            resources.getQuantityString(resId, quantity, quantity, *formatArgs)

    override fun getCharSequence(@StringRes stringResId: Int): CharSequence =
        resources.getText(stringResId)

    override fun getFloat(@DimenRes dimensionResId: Int): Float =
            ResourcesCompat.getFloat(resources, dimensionResId)

    override fun getString(@StringRes stringResId: Int): String =
            resources.getString(stringResId)

    override fun getBoolean(@BoolRes resId: Int): Boolean = resources.getBoolean(resId)

    override fun getInteger(@IntegerRes resId: Int): Int = resources.getInteger(resId)
}

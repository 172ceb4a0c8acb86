/*
 * Defines resource lookups by id so classes can get strings, plurals, arrays and numbers without
 * holding an Android Context. AndroidResourceProvider implements it.
 */
package app.config

import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes

/**
 * Abstraction to provide access to resources
 */
interface ResourceProvider {

    fun getStringArray(@ArrayRes arrayResId: Int): Array<String>

    fun getStringFormatted(@StringRes stringResId: Int, vararg formatArgs: Any?): String

    /**
     * Looks a plurals resource up by name rather than by id, and returns null when no resource has
     * that name.
     */
    fun getPluralString(name: String, num: Int, vararg formatArgs: Any): String?

    fun getQuantityText(id: Int, quantity: Int): String

    fun getQuantityStringFormatted(resId: Int, quantity: Int, vararg formatArgs: Any): String

    /**
     * Unlike getQuantityStringFormatted, this passes the quantity itself as the first format
     * argument.
     */
    fun getQuantityStringWithQuantity(resId: Int, quantity: Int, vararg formatArgs: Any): String

    fun getCharSequence(@StringRes stringResId: Int): CharSequence

    fun getFloat(@DimenRes dimensionResId: Int): Float

    fun getString(@StringRes stringResId: Int): String

    fun getBoolean(@BoolRes resId: Int) : Boolean

    fun getInteger(@IntegerRes resId: Int) : Int
}

/*
 * Models directory rows as four sealed variants: tappable actions that carry their own lambda,
 * submenus that nest further items, and text rows given as a string or a resource id. Resource
 * fields are annotated so lint can check the kind of id passed.
 */
package directory

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class DirectoryMenuItem {
    data class ActionItem(
        @field:StringRes val stringId: Int,
        @field:DrawableRes val iconId: Int,
        @field:DrawableRes val actionIconId: Int?,
        @field:StringRes val descriptionId: Int?,
        @field:ColorRes val iconTint: Int,
        val action: () -> Unit
    ) : DirectoryMenuItem()

    data class SubmenuItem(
        @field:StringRes val stringId: Int,
        @field:DrawableRes val iconId: Int,
        @field:DrawableRes val actionIconId: Int?,
        val submenu: List<DirectoryMenuItem>,
    ) : DirectoryMenuItem()

    data class TextString (
        val text: String
    ) : DirectoryMenuItem()

    data class StringIdItem (
        @field:StringRes val stringId: Int,
    ) : DirectoryMenuItem()
}

package directory

import app.mvp.ErrorDisplay

/**
 * Errors are reported through ErrorDisplay. Among the contact methods, only showAddress takes a
 * non-null String.
 */
interface DirectoryView : ErrorDisplay {

    fun showTitle(title: String)

    fun showSubtitle(subtitle: String?)

    fun showNoResults()

    fun setSearchEnabled(enabled: Boolean)

    fun showRetry()

    fun showDirectory()

    fun hideDirectory()

    fun showDirectoryItems(menuItems: List<DirectoryMenuItem>?)

    fun dismissDialog()

    fun showWebsite(website: String?)

    fun showPhoneNumber(phone: String?)

    fun showTelephone(telephone: String?)

    fun showEmail(email: String?)

    fun showAddress(address: String)

    fun showFax(fax: String?)

    fun showCallPrompt()
}

package directory

import app.mvp.ErrorDisplay

/**
 * Errors are reported through ErrorDisplay. Each contact method gets the configured, non-empty
 * link to open.
 */
interface DirectoryView : ErrorDisplay {

    fun showSearchHint(searchHint: String)

    fun showSubtitle(subtitle: String)

    fun showNoResults()

    fun setSearchEnabled(enabled: Boolean)

    fun showRetry()

    fun showDirectory()

    fun hideDirectory()

    fun showDirectoryItems(menuItems: List<DirectoryMenuItem>)

    fun dismissDialog()

    fun showWebsite(website: String)

    fun showPhoneNumber(phone: String)

    fun showTelephone(telephone: String)

    fun showEmail(email: String)

    fun showAddress(address: String)

    fun showFax(fax: String)

    fun showCallPrompt()
}

/*
 * Builds the directory screen's menu from account state, toggles and contact configuration, and
 * sends each tap to a view call or an analytics event. Attaching a view stores it in attachedView
 * and at once passes the built list to showDirectoryItems. Every later handler reaches the view
 * through getAttachedView and does nothing while no view is attached. Each item holds a lambda
 * that calls a public handler, so a tap reads the configuration again when it happens.
 */
package directory

import app.account.AccountService
import app.account.RecentSearchesClearer
import app.config.FeatureConfig
import login.flow.FeatureToggles
import login.IconIds
import login.ItemDefaults
import login.flow.MyAccountConfigProvider
import login.flow.StringIds
import app.mvp.BasePresenter
import javax.inject.Inject

/**
 * None of the injected values are cached here: every menu build and every tap queries them again.
 */
class HomePresenter @Inject constructor(
    private val configProvider: MyAccountConfigProvider,
    private val dao: AccountService,
    private val analytics: AnalyticsTracker,
    private val toggleProvider: FeatureToggles,
    private val preferences: RecentSearchesClearer,
    private val remoteConfigProvider: FeatureConfig
) : BasePresenter<DirectoryView>() {

    /**
     * Null until attachView runs, and nothing in this class sets it back to null.
     */
    private var attachedView: DirectoryView? = null

    /**
     * The view is kept in this class's own field, and getAttachedView reads only this field. The
     * menu is built for it at once.
     */
    override fun attachView(view: DirectoryView) {
        this.attachedView = view
        onViewAttached()
    }

    fun onClubTapped() {
        getAttachedView()?.showNoResults()
    }

    fun onSupportTapped() {
        getAttachedView()?.showRetry()
    }

    fun onHelpTapped() {
        getAttachedView()?.showDirectory()
    }

    /**
     * Rebuilds the whole list on each call, so toggle and configuration changes show up only when
     * this runs again.
     */
    override fun onViewAttached() {
        getAttachedView()?.showDirectoryItems(buildMenuItems())
    }

    fun onNameTapped() {
        // If the email has become empty since the menu was built, the tap shows nothing.
        emptyToNull(configProvider.email())?.let { getAttachedView()?.showEmail(it) }
    }

    fun disableSearchFlag() { getAttachedView()?.setSearchEnabled(false) }

    fun onLinkAChanged() {
        emptyToNull(configProvider.subtitle())?.let { getAttachedView()?.showSubtitle(it) }
    }

    /**
     * Items keep their written order, and listOfNotNull drops every entry that evaluates to null.
     * The secondary-action, support, header and help items are always present.
     */
    private fun buildMenuItems(): List<DirectoryMenuItem> {

        return listOfNotNull(
            dao.getLoginEmail()?.let {
                DirectoryMenuItem.TextString(it)
            },
            makeItem(
                StringIds.SECONDARY_ACTION,
                IconIds.ICON_SECONDARY,
                IconIds.ACTION_ICON_DEFAULT
            ) { onSecondaryActionTapped() },
            makeItem(
                StringIds.SUPPORT,
                IconIds.ICON_SUPPORT,
                IconIds.ACTION_ICON_DEFAULT
            ) { onSupportTapped() },
            if (toggleProvider.isSessionCheckEnabled()) {
                // Added only while the session-check toggle is on.
                makeItem(
                    StringIds.PRIMARY_ACTION,
                    IconIds.ICON_PRIMARY_ACTION,
                    IconIds.ACTION_ICON_DEFAULT
                ) { onPrimaryActionTapped() }
            } else null,
            buildFeatureItem(),
            buildClubItem(),
            DirectoryMenuItem.StringIdItem(StringIds.MENU_HEADER),
            emptyToNull(configProvider.phoneNumber())?.let {
                makeItem(
                    StringIds.DETAIL,
                    IconIds.ICON_DETAIL,
                    IconIds.ACTION_ICON_CHEVRON
                ) { onDetailTapped() }
            },
            emptyToNull(configProvider.email())?.let {
                makeItem(
                    StringIds.NAME,
                    IconIds.ICON_NAME,
                    IconIds.ACTION_ICON_CHEVRON
                ) { onNameTapped() }
            },
            emptyToNull(configProvider.address())?.let {
                makeItem(
                    StringIds.BANNER,
                    IconIds.ICON_BANNER,
                    IconIds.ACTION_ICON_CHEVRON
                ) { onBannerTextChanged() }
            },
            emptyToNull(configProvider.fax())?.let {
                makeItem(
                    StringIds.LINK_B,
                    IconIds.ICON_LINK_B,
                    IconIds.ACTION_ICON_CHEVRON
                ) { onLinkBChanged() }
            },
            // The submenu is shown only when at least one of its links is set
            if (emptyToNull(configProvider.website())
                ?: emptyToNull(configProvider.searchHint())
                ?: emptyToNull(configProvider.telephone()) != null
            )
                DirectoryMenuItem.SubmenuItem(
                    stringId = if (configProvider.telephone().isNullOrEmpty()) {
                        // The title depends only on the telephone. For example, website "w" with
                        // telephone "" gives SUBMENU_TITLE_EMPTY.
                        StringIds.SUBMENU_TITLE_EMPTY
                    } else {
                        StringIds.SUBMENU_TITLE
                    },
                    iconId = IconIds.ICON_SUBMENU,
                    actionIconId = IconIds.ACTION_ICON_CHEVRON,
                    submenu = listOfNotNull(
                        emptyToNull(configProvider.website())?.let {
                            makeItem(
                                StringIds.PRIMARY_LINK,
                                IconIds.ICON_SUBMENU,
                                IconIds.ACTION_ICON_CHEVRON
                            ) { onPrimaryLinkTapped() }
                        },
                        emptyToNull(configProvider.searchHint())?.let {
                            makeItem(
                                StringIds.SECONDARY_LINK,
                                IconIds.ICON_SUBMENU,
                                IconIds.ACTION_ICON_CHEVRON
                            ) { onSecondaryLinkTapped() }
                        },
                        emptyToNull(configProvider.telephone())?.let {
                            makeItem(
                                StringIds.TERTIARY_LINK,
                                IconIds.ICON_SUBMENU,
                                IconIds.ACTION_ICON_CHEVRON
                            ) { onTertiaryLinkTapped() }
                        }
                    )
                )
            else null,
            emptyToNull(configProvider.subtitle())?.let {
                makeItem(
                    StringIds.LINK_A,
                    IconIds.ICON_LINK_A,
                    IconIds.ACTION_ICON_CHEVRON
                ) { onLinkAChanged() }
            },
            makeItem(
                StringIds.HELP,
                IconIds.ICON_HELP
            ) { onHelpTapped() }
        )
    }

    fun onSecondaryLinkTapped() {
        emptyToNull(configProvider.searchHint())?.let { getAttachedView()?.showSearchHint(it) }
    }

    fun onDetailTapped() {
        emptyToNull(configProvider.phoneNumber())?.let { getAttachedView()?.showPhoneNumber(it) }
    }

    /**
     * A null tint becomes ItemDefaults.DEFAULT_TINT, so only the club item, which passes
     * CLUB_TINT, is tinted differently. The help item passes no actionIconId, so it stays null.
     */
    private fun makeItem(
        stringId: Int,
        iconId: Int,
        actionIconId: Int? = null,
        descriptionId: Int? = null,
        iconTint: Int? = null,
        action: () -> Unit
    ): DirectoryMenuItem.ActionItem {
        return DirectoryMenuItem.ActionItem(
            stringId,
            iconId,
            actionIconId,
            descriptionId,
            iconTint ?: ItemDefaults.DEFAULT_TINT,
            action
        )
    }

    fun onSecondaryActionTapped() {
        // The event is logged even when no view is attached.
        getAttachedView()?.showCallPrompt()
        analytics.logSecondaryEvent()
    }

    /**
     * Treats null and "" alike, but blank text passes through. For example, "" gives null, while "
     * " gives " ".
     */
    private fun emptyToNull(string: String?): String? = if (string.isNullOrEmpty()) null else string

    private fun buildClubItem(): DirectoryMenuItem.ActionItem? {

        // The club row is left out when the account service reports it hidden.
        if (!dao.getClubEnrolmentVisibility()) return null
        return makeItem(
            StringIds.CLUB,
            IconIds.ICON_CLUB,
            IconIds.ACTION_ICON_DEFAULT,
            iconTint = ItemDefaults.CLUB_TINT
        ) { onClubTapped() }
    }

    fun clearSearchHistory() {
        // The logout callback is empty, so nothing here uses its result. The stored searches are
        // cleared and search is switched back on in the same call.
        dao.logout { }
        preferences.clearRecentTicketSearches()
        getAttachedView()?.setSearchEnabled(true)
    }

    fun onPrimaryActionTapped() {
        getAttachedView()?.dismissDialog()
        // As in onSecondaryActionTapped, the event is logged even without a view.
        analytics.logPrimaryEvent()
    }

    fun onBannerTextChanged() {
        emptyToNull(configProvider.address())?.let { getAttachedView()?.showAddress(it) }
    }

    fun onLinkBChanged() {
        emptyToNull(configProvider.fax())?.let { getAttachedView()?.showFax(it) }
    }

    fun onTertiaryLinkTapped() {
        emptyToNull(configProvider.telephone())?.let { getAttachedView()?.showTelephone(it) }
    }

    fun onPrimaryLinkTapped() {
        emptyToNull(configProvider.website())?.let { getAttachedView()?.showWebsite(it) }
    }

    fun onWalletTapped() {
        getAttachedView()?.hideDirectory()
    }

    private fun buildFeatureItem(): DirectoryMenuItem.ActionItem? {
        // Comparing with != true means any value other than true, including null, leaves the
        // wallet row out.
        if (remoteConfigProvider.isConsentricMarketingPreferencesEnabled() != true) return null
        return makeItem(
            StringIds.WALLET,
            IconIds.ICON_WALLET,
            IconIds.ACTION_ICON_DEFAULT
        ) { onWalletTapped() }
    }

    fun getAttachedView(): DirectoryView? { return attachedView }
}

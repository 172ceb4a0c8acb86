package login

import com.avantiwestcoast.R

/** The account menu's row icons and the trailing icons that say what a tap does. */
object IconIds {
    val ICON_SECONDARY = R.drawable.ic_close
    val ICON_SUPPORT = R.drawable.ic_menu_settings
    val ICON_PRIMARY_ACTION = R.drawable.ic_message_unread
    val ICON_DETAIL = R.drawable.ic_menu_info
    val ICON_NAME = R.drawable.ic_menu_tickets
    val ICON_BANNER = R.drawable.ic_credit_card
    val ICON_LINK_B = R.drawable.ic_credit_card
    val ICON_SUBMENU = R.drawable.ic_menu_more
    val ICON_LINK_A = R.drawable.ic_menu_info
    val ICON_HELP = R.drawable.ic_exit_to_browser
    val ICON_CLUB = R.drawable.ic_first_class
    val ICON_WALLET = R.drawable.ic_marketing_message_unread
    val ACTION_ICON_DEFAULT = R.drawable.ic_chevron_right_16
    val ACTION_ICON_CHEVRON = R.drawable.ic_link_chevron
}

/** Row tints: every row uses the default one except the loyalty club's. */
object ItemDefaults {
    val DEFAULT_TINT = R.color.account_menu_icon_tint
    val CLUB_TINT = R.color.account_menu_club_tint
}

/*
 * Supplies a two-page tab pager where page 0 shows a LoginFragment and any other position shows a
 * RegisterFragment, with titles looked up through the resource provider. Each fragment is built
 * lazily once and then reused, so reloadTab acts on the same instances that getItem hands out.
 */
package app.elviria.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.config.ResourceProvider
import app.phone.RegisterFragment
import app.ticket.presentation.LoginFragment
import login.flow.StringIds

class TicketPagerAdapter(
    fragmentManager: FragmentManager,
    private val resourceProvider: ResourceProvider
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Built on first use by getItem or reloadTab, so calling reloadTab(0) before any getItem
     * creates the fragment just to refresh it.
     */
    private val ticketsTabFragment by lazy { LoginFragment.newInstance() }
    private val myAccountTabFragment by lazy { RegisterFragment.newInstance() }

    // Page title
    override fun getPageTitle(position: Int): CharSequence? =
        when(position) {
            0 -> resourceProvider.getString(StringIds.tickets_tab_title)
            else -> resourceProvider.getString(StringIds.my_account_tab_title)
        }

    // Page fragment
    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> ticketsTabFragment
            else -> myAccountTabFragment
        }
    }

    /**
     * Any position other than 0 reloads the account tab's presenter, which matches the fallback
     * used by getItem and getPageTitle.
     */
    fun reloadTab(position: Int){
        when(position){
            0 -> ticketsTabFragment.refreshIfAdded()
            else -> myAccountTabFragment.reloadPresenter()
        }
    }

    // Page count
    override fun getCount(): Int = 2
}

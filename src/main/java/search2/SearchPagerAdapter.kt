/*
 * A pager adapter that, when built, adds a wallet page followed by a standard ticket search page.
 * It passes hidden-state changes on to the fragment at a given position.
 */
package search2

import androidx.fragment.app.FragmentManager
import app.ticketsearch.TicketSearchFragment
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.SearchSource
import mytickets2.WalletFragment
import pager.BaseFragmentPagerAdapter as BasePagerAdapter

/**
 * Pager Adapter for search tab wallet
 */
class SearchPagerAdapter(fragmentManager: FragmentManager) :
    BasePagerAdapter(fragmentManager) {

    init {
        addDefaultTabs()
    }

    /**
     * Hands the new hidden state to the fragment's onHiddenChanged.
     */
    fun notifyHiddenChanged(newHidden: Boolean, position: Int) =
        getSearchFragment(position).onHiddenChanged(newHidden)

    private fun addDefaultTabs() {
        addFragment(WalletFragment.newInstance())
        addFragment(TicketSearchFragment.newInstance(SearchSource.STANDARD))
    }

}

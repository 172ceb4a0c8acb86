package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import navigation.TitleProvider
import search2.HasDispatchingInjector

/**
 * A pager over a fixed list of fragments, in the order they were added; each tab is labelled
 * with its page's own title. (The view-recycling BasePagerAdapter beside it serves the slide
 * pagers; the tickets pager imports this one under that name.)
 */
open class BaseFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    fun getFragment(position: Int): Fragment = fragments[position]

    fun getSearchFragment(position: Int): Fragment = getFragment(position)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? =
        when (val page = fragments[position]) {
            is HasDispatchingInjector -> page.title
            is TitleProvider -> page.getScreenTitle()
            else -> null
        }
}

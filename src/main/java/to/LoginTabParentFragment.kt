package to

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.phone.RegisterFragment
import app.ticket.presentation.LoginFragment
import com.avantiwestcoast.R
import com.google.android.material.tabs.TabLayout
import login.LoginParent

/**
 * My Account's sign-in and registration, one tab each (0 signs in, 1 registers). A tab's screen
 * replaces the other in the content area below the tabs. The bar above them holds the title and
 * the back arrow, which the sign-in form hides from its own bar when registration is native.
 */
class LoginTabParentFragment : Fragment(), LoginParent {

    private var currentTab = 0

    companion object {
        private const val ARG_TAB_INDEX = "tab_index"

        fun newInstance(tabIndex: Int): LoginTabParentFragment = LoginTabParentFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TAB_INDEX, tabIndex) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_tab_parent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.loginTabToolbar).apply {
            (activity as? AppCompatActivity)?.setSupportActionBar(this)
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity?.setTitle(R.string.home)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
        currentTab = savedInstanceState?.getInt(ARG_TAB_INDEX) ?: arguments?.getInt(ARG_TAB_INDEX, 0) ?: 0
        val tabs = view.findViewById<TabLayout>(R.id.loginTabs)
        tabs.addTab(tabs.newTab().setText(R.string.login_tab_sign_in))
        tabs.addTab(tabs.newTab().setText(R.string.login_tab_register))
        tabs.getTabAt(currentTab)?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // After a recreation the child screen is restored by the fragment manager.
        if (savedInstanceState == null) showTab(currentTab)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_TAB_INDEX, currentTab)
    }

    /** Opens the registration tab (the sign-in screen's "register" link). */
    fun refresh() = selectTab(1)

    override fun navigateToLogin() = selectTab(0)

    private fun selectTab(index: Int) {
        view?.findViewById<TabLayout>(R.id.loginTabs)?.getTabAt(index)?.select()
    }

    private fun showTab(index: Int) {
        currentTab = index
        val screen: Fragment = if (index == 1) RegisterFragment.newInstance() else LoginFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.loginTabContent, screen)
            .commitNow()
        // The registration form loads the marketing preferences it offers once it is shown (as the
        // tabs' pager adapter, TicketPagerAdapter.reloadTab, does).
        (screen as? RegisterFragment)?.reloadPresenter()
    }
}

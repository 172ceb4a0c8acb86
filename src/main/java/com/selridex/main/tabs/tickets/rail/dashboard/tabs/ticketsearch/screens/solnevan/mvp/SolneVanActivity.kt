package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.solnevan.mvp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.BrowserLauncher
import app.base.BaseActivity
import app.solnevan.SeasonTypesModule
import app.tickets.seasonlist.SeasonTicketAdapter
import com.selridex.app.App
import com.selridex.app.SeasonTicketType
import cytania.SeasonTicketPresenter
import cytania.SeasonTicketView
import javax.inject.Inject

/**
 * The season ticket type (solne van) picker: lists the types the presenter loads from the
 * configuration, and hands the chosen one back under "ticket_season_type". A type handled outside
 * the app opens its web page instead; going back without a choice (Back or the bar's back arrow)
 * returns RESULT_CANCELED.
 */
class SolneVanActivity : BaseActivity(), SeasonTicketView {

    @Inject lateinit var presenter: SeasonTicketPresenter

    private lateinit var list: RecyclerView

    override fun initViews() {
        App.getInstance().getComponent()
            .bindSubcomponent55(SeasonTypesModule(this))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@SolneVanActivity) }
        setContentView(list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        presenter.attach(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun showSeasonTickets(seasonTicketTypes: List<SeasonTicketType>) {
        list.adapter = SeasonTicketAdapter(seasonTicketTypes, presenter::onSeasonTicketSelected)
    }

    override fun showSeasonTicket(seasonTicketType: SeasonTicketType) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SEASON_TYPE, seasonTicketType))
        finish()
    }

    override fun openUrl(url: String) {
        BrowserLauncher().startBrowser(this, url)
    }

    companion object {
        private const val EXTRA_SEASON_TYPE = "ticket_season_type"

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), SolneVanActivity::class.java), requestCode)
        }
    }
}

/*
 * Shows a ticket's barcodes in a swipeable carousel and offers saving the ticket to Google Wallet,
 * with all work delegated to an injected presenter. onCreate builds the UI, attaches this activity
 * to the presenter, then reads the ticket from the intent and asks for its barcodes. The presenter
 * answers through the view callbacks below, which update the adapter, loader, wallet button,
 * dialogs and navigation. The presenter must already be injected by initViews before onCreate uses
 * it, and it is released in onDestroy.
 */
package com.selridex.feature.ticketdetails.jalsator.mvp

import app.alerts.showAlertDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.base.BaseActivity
import jalsator.TicketCarouselAdapter
import jalsator.TicketCarouselItem
import app.jalsator.TicketCarouselModule
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.controller.TicketDetailsInfoActivity
import config.ResourceProvider
import app.ui.binding.TicketCarouselBinding
import javax.inject.Inject
import feature.mytickets.MyTicketsPresenter
import feature.mytickets.MyTicketsView
import app.ui.util.NetworkHelper

class JalsaTorActivity : BaseActivity(), MyTicketsView {

    companion object {
        /**
         * This is the extra key that createIntent writes the parcelled ticket under and that
         * onCreate and the wallet button read back.
         */
        private const val TICKET_SET = "ticketSet"

        fun createIntent(context: Context?, ticket: UnifiedTicket): Intent {
            return Intent(context, JalsaTorActivity::class.java).apply {
                putExtra(TICKET_SET, ticket)
            }
        }

        fun start(activity: Activity, ticket: UnifiedTicket) {
            activity.startActivity(createIntent(activity, ticket))
        }
    }

    @Inject
    lateinit var presenter: MyTicketsPresenter

    @Inject
    lateinit var factory: ResourceProvider


    /**
     * The binding is set in onCreate. Callbacks reach it only through safe calls, so a callback
     * that arrives while it is null does nothing.
     */
    private var binding: TicketCarouselBinding? = null
    private var adapter: TicketCarouselAdapter? = null
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TicketCarouselBinding.inflate(layoutInflater)
        val rootView = binding!!.root
        setContentView(rootView)
        // The new screen slides up from the bottom, and 0 means the previous screen gets no exit
        // animation.
        overridePendingTransition(R.anim.slide_in_from_bottom, 0)

        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The activity is passed as the click listener, so item clicks inside the carousel come
        // back to this activity.
        adapter = TicketCarouselAdapter(
            clickListener = this
        )

        val viewPager = binding!!.viewPager

        viewPager.adapter = adapter

        val pageIndicator = binding!!.pageIndicator

        // Links the indicator to the pager so its dots follow the current page.
        pageIndicator.setViewPager2(viewPager)

        viewPager.offscreenPageLimit = 1  // Preload next/prev page

        // The ticket is read from the intent again at click time. If the extra is missing, the tap
        // does nothing.
        binding!!.googleButtonContainer.saveToPayButton.setOnClickListener {
            val ticketSet: UnifiedTicket? = intent.getParcelableExtra(TICKET_SET)
            if (ticketSet != null) {
                presenter.saveToGoogleWallet(ticketSet)
            }
        }

        // The view is attached before loadBarcodes so the presenter has somewhere to send its
        // loading and result callbacks.
        this.presenter.attachView(this)

        // Without a ticket extra nothing is requested, and the carousel stays empty.
        val ticketSet: UnifiedTicket? = intent.getParcelableExtra(TICKET_SET)
        if (ticketSet != null) {
            presenter.loadBarcodes(ticketSet)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ticket_carousel, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.close_ticket -> {
                // Close finishes the activity with the slide out to the bottom.
                // Returning true consumes the item.
                finish()
                overridePendingTransition(0, R.anim.slide_out_to_bottom)
                true
            }
            else -> false
        }
    }

    override fun initViews() {
        // Builds a subcomponent with TicketCarouselModule for this activity and fills the @Inject
        // fields, presenter and factory.
        App.getInstance().component.plus(
            TicketCarouselModule(
                this
            )
        ).inject(this)
    }

    override fun onDestroy() {
        // The presenter is released before the superclass tears the activity down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showBarcodes(viewData: List<TicketCarouselItem>) {
        // Replaces the carousel contents with the presenter's items. Before onCreate sets the
        // adapter this is a no-op.
        adapter?.setItems(viewData)
    }

    /**
     * For example, isLoading true shows the loader and dims the wallet button to alpha 0.4, making
     * it neither clickable nor focusable. false hides the loader and restores alpha 1.
     */
    override fun setLoading(isLoading: Boolean) {
        binding?.let { bindings ->
            bindings.loader.visibility = if (isLoading) View.VISIBLE else View.GONE
            val alpha = if (isLoading) 0.4f else 1f
            bindings.googleButtonContainer.saveToPayButton.apply {
                setAlpha(alpha)
                isClickable = !isLoading
                isFocusable = !isLoading
            }
        }
    }

    override fun setGoogleWalletVisible(isVisible: Boolean) {
        binding?.googleButtonContainer?.saveToPayButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun openWalletPass(googlePayUrl: String) {
        showMessage2(googlePayUrl)
    }

    override fun showWalletSaveError() {
        // Skips the dialog when the activity is already finishing, since it is about to go away.
        if (!isFinishing) {
            showAlertDialog(
                titleId = R.string.ticket_details_carousel_google_wallet_error_title,
                messageId = R.string.ticket_details_carousel_google_wallet_error_description,
                positiveId = R.string.ok
            )
        }
    }

    override fun showErrorDialog(ticketId: String, titleMessage: String?) {
        // Instead of a dialog, this opens the ticket details info screen with the ticket id and
        // the optional title.
        TicketDetailsInfoActivity.start(this, ticketId, titleMessage)
    }

    override fun showNoNetworkMessage() {
        // The window's root decor view is passed to the helper as the anchor for the message.
        val rootView = window.decorView.rootView
        NetworkHelper.showNoNetworkMessage(rootView, this)
    }

    override fun showTicketDetailsError() {
        // The activity reports RESULT_OK to its caller, then closes with the same slide-out used
        // by the close menu item.
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

}

/*
 * Fetches the railcard list once on create and shows each card's name in a plain list. A tap
 * builds a Railcard from the picked entry and the passenger counts passed in, then opens the
 * counts dialog for a result. An OK reply with data is copied into this activity's own result
 * under the same key, and the activity finishes. The load is held as a Disposable and disposed on
 * destroy.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import api.ApiService
import com.avantiwestcoast.R
import dagger.android.AndroidInjection
import com.selridex.app.model.braroza.Railcard
import com.selridex.app.ui.customalert.controller.CustomDialog
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardsBackendResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The railcard picker: lists the railcards the server offers; the chosen one goes to the
 * passenger-count dialog, whose "railcard" result is handed back to the search screen. The bar's
 * back arrow closes it without a railcard.
 */
class BrarozaActivity : AppCompatActivity() {

    @Inject lateinit var api: ApiService

    /**
     * Starting counts from the caller, read in onCreate and passed on to the counts dialog.
     */
    private var adults = 1
    private var children = 0
    /**
     * Kept in the same order as the adapter's names, so a tapped position indexes this list
     * directly.
     */
    private var railcards: List<RailcardsBackendResult.Railcards> = emptyList()
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_braroza)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adults = intent.getIntExtra(ARG_ADULTS, 1)
        children = intent.getIntExtra(ARG_CHILDREN, 0)
        val list = findViewById<ListView>(R.id.brarozaList)
        list.setOnItemClickListener { _, _, position, _ -> onRailcardsClicked(railcards[position]) }
        loading = api.getRailcards()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                railcards = result.data.orEmpty()
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, railcards.map { it.name })
            }, { finish() })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun onRailcardsClicked(braroza: RailcardsBackendResult.Railcards) {
        // Name, code, maxAdults and minAdults come from the server entry; the fourth argument is
        // the child count passed in, and the last three are fixed.
        val railcard = Railcard(braroza.name, braroza.code, braroza.maxAdults, children, braroza.minAdults, 0, false, null)
        CustomDialog.start(this, railcard, REQUEST_COUNTS, adults, children)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as a cancelled dialog, leaves the picker open for another
        // choice.
        if (requestCode == REQUEST_COUNTS && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RAILCARD, data.getParcelableExtra<Railcard>(EXTRA_RAILCARD)))
            finish()
        }
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val ARG_ADULTS = "arg_adults"
        private const val ARG_CHILDREN = "arg_children"
        private const val EXTRA_RAILCARD = "garvoria"
        private const val REQUEST_COUNTS = 1

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, minAdults: Int, minChildren: Int) {
            val intent = Intent(fragment.requireContext(), BrarozaActivity::class.java)
                .putExtra(ARG_ADULTS, minAdults)
                .putExtra(ARG_CHILDREN, minChildren)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}

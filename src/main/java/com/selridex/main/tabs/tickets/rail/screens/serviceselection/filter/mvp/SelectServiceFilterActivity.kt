/*
 * Lets the user edit service-selection filters on a settings screen built from preferences XML,
 * with decisions left to an injected presenter. The activity attaches itself as the presenter's
 * view in onCreate and detaches it through presenter.onDestroy. The save and cancel controls only
 * forward to presenter.save and presenter.cancel, and the presenter answers through
 * finishWithSuccess or close. The result carries only a code and no extras.
 */
package com.selridex.main.tabs.tickets.rail.screens.serviceselection.filter.mvp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import app.base.BaseActivity
import config.ResourceProvider
import app.servicefilter.ServiceFilterPresenter
import app.servicefilter.ServiceFilterView
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.persistence.PreferencesManager
import serviceselection.filter.di.SelectServiceFilterModule
import javax.inject.Inject
import kotlinx.android.synthetic.main.select_service_filter_activity.*

class SelectServiceFilterActivity : BaseActivity(), ServiceFilterView {

    @Inject
    lateinit var presenter: ServiceFilterPresenter

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    companion object {
        /**
         * Opened for a result, so the fragment can react to RESULT_OK or RESULT_CANCELED under its
         * own requestCode.
         */
        fun start(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, SelectServiceFilterActivity::class.java), requestCode)
        }
    }

    // The navigation icon cancels rather than saves, so its content description is set to the
    // cancel-filters text for accessibility.
    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeActionContentDescription(getString(R.string.content_description_cancel_filters))
        toolbar.setNavigationOnClickListener { cancelFilters() }
    }

    // The save button gets its click handler only once the presenter supplies a label, and it is
    // enabled at the same time.
    override fun setButtonText(text: String) {
        saveButton.text = text
        saveButton.isEnabled = true
        saveButton.setOnClickListener { saveFilters() }
    }

    override fun initViews() {
        App.getInstance().component.bindSubcomponent35(SelectServiceFilterModule(this)).inject(this)
    }

    // Invoked by the presenter, for example after cancel, and ends the screen with no result data.
    override fun close() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_service_filter_activity)

        initToolbar()

        // Attached before the preference fragment is added, so the presenter is ready when the
        // view calls back.
        presenter.attachView(this)

        // Skipped on recreation, where the fragment manager already restores the preference
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.selectServiceFilterPreferences, SelectServiceFilterPreferenceFragment()).commit()
        }
    }

    // The presenter is told first, while the view is still valid.
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun cancelFilters() {
        presenter.cancel()
    }

    private fun saveFilters() {
        presenter.save()
    }

    // Shows the filter preferences defined in select_service_filter_preferences.
    class SelectServiceFilterPreferenceFragment : PreferenceFragmentCompat() {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Hides the toolbar found inside this fragment's view, leaving the activity's toolbar
            // as the only one.
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
            toolbar.visibility = View.GONE
            setDivider(resources.getDrawable(R.drawable.bg_list_row_divider, null))
        }

        /**
         * Passing rootKey through lets a non-null key show just that sub-screen of the XML.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.select_service_filter_preferences, rootKey)
        }
    }
}
